/*
 * Provides web content for the app: the guideline page HTML, hot-trend-word RSS items, the recipe
 * blog RSS and arbitrary pages fetched with a chosen user agent. Most methods forward HttpApi
 * observables unchanged. The hot-trend list instead reads a file cache on subscription and, if the
 * cache is missing or older than one hour, blocks to fetch all RSS entries, converts them and
 * saves them under the same literal key it reads from.
 */
package jp.co.valvilio.recipe.domain.logic.web;

import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.co.valvilio.recipe.domain.entity.RssListItem;
import jp.co.valvilio.recipe.infrastructure.cache.CacheDao;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeBlogRssEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeHotTrendWordRssEntity;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeApiFactory;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeCacheDaoFactory;
import jp.co.valvilio.recipe.infrastructure.net.RecipeHttpApi;
import jp.co.valvilio.recipe.util.DateUtil;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class WebPageLogic {

    private static final String TAG = WebPageLogic.class.getSimpleName();

    private RecipeHttpApi httpApi;
    private CacheDao cacheDao;

    public WebPageLogic() {
        httpApi = RecipeApiFactory.createRecipeHttpApi();
        cacheDao = RecipeCacheDaoFactory.getCacheDao();
    }

    public Observable<String> getGuideLineHtml() {
        return httpApi.getRulePage();
    }

    /**
     * Cache read and staleness decision both happen on the subscribing thread, inside one map, so
     * the subscriber's scheduler decides where the blocking fetch runs.
     */
    public Observable<List<RssListItem>> getHotTrendWordRssListItem() {
        return Observable.create(new Observable.OnSubscribe<RssListItem.Cache>() {
            @Override
            public void call(Subscriber<? super RssListItem.Cache> subscriber) {
                subscriber.onNext(readCacheHotTrendWordRss());
                subscriber.onCompleted();
            }
        }).map(new Func1<RssListItem.Cache, List<RssListItem>>() {
            @Override
            public List<RssListItem> call(RssListItem.Cache cache) {

                List<RssListItem> data;

                // Fresh means cache.date within one hour. A null cache (first run) always takes
                // the fetch path.
                if (cache != null && DateUtil.isWithin(cache.date, 1, TimeUnit.HOURS)) {
                    data = cache.data;
                } else {
                    // This fetch blocks until the API observable completes. An API error is thrown
                    // out of map and reaches the subscriber as onError, so the save below is
                    // skipped.
                    data = getApiHotTrendWordRss();
                    saveCacheHotTrendWordRss(data);
                }

                return data;
            }
        });
    }

    protected List<RssListItem> getApiHotTrendWordRss() {
        // Each emitted entity is converted one by one. toList gathers them into one list, and
        // toBlocking().single() waits for that list, so an empty feed yields an empty list.
        return httpApi.getHotTrendWordRss()
                .map(new Func1<RecipeHotTrendWordRssEntity, RssListItem>() {
                    @Override
                    public RssListItem call(RecipeHotTrendWordRssEntity recipeHotTrendWordRssEntity) {
                        return convertToRssListItem(recipeHotTrendWordRssEntity);
                    }
                }).toList().toBlocking().single();
    }

    protected void saveCacheHotTrendWordRss(List<RssListItem> list) {
        // This key string must stay identical to the one in readCacheHotTrendWordRss, or fresh
        // data will never be found.
        cacheDao.writeCacheFile("cacheHotTrendWordRss", new RssListItem.Cache(list));
    }

    protected RssListItem.Cache readCacheHotTrendWordRss() {
        return cacheDao.readCacheFile("cacheHotTrendWordRss", RssListItem.Cache.class);
    }

    /**
     * All six fields are copied directly, with no null or image checks, unlike the variation
     * conversion.
     */
    protected RssListItem convertToRssListItem(RecipeHotTrendWordRssEntity entity) {
        RssListItem item = new RssListItem();
        item.title = entity.title;
        item.link = entity.link;
        item.image = entity.image;
        item.description = entity.description;
        item.pubDate = entity.pubDate;
        item.lastBuildDate = entity.lastBuildDate;
        return item;
    }

    public Observable<RecipeBlogRssEntity> getRecipeBlogRssList() {
        return httpApi.getRecipeBlogRss();
    }

    /**
     * The url and user agent are forwarded unchanged. The returned string is whatever the HTTP API
     * emits for that page.
     */
    public Observable<String> getHtml(String url, String userAgentString) {
        return httpApi.getWebPage(url, userAgentString);
    }
}
