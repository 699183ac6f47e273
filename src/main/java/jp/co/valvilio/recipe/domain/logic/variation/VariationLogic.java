/*
 * Supplies the home screen's popular variation list, using a one-hour file cache in front of the
 * public API. getHomeVariationList reads the cache on subscription. It returns the cached list if
 * the cache is fresh, and otherwise fetches from the API, converts the entity into
 * VariationListItems and writes the result back through writeVariationCacheFile. Both paths use
 * the single key CACHE_KEY_POPULAR_VARIATION.
 */
package jp.co.valvilio.recipe.domain.logic.variation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.co.valvilio.recipe.domain.entity.VariationListItem;
import jp.co.valvilio.recipe.infrastructure.cache.CacheDao;
import jp.co.valvilio.recipe.infrastructure.entity.net.VariationListEntity;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeApiFactory;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeCacheDaoFactory;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi;
import jp.co.valvilio.recipe.infrastructure.util.RecipeApiUtil;
import jp.co.valvilio.recipe.util.CommonUtils;
import jp.co.valvilio.recipe.util.DateUtil;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class VariationLogic {
    private static final String TAG = VariationLogic.class.getSimpleName();
    /** cache key for popular variations */
    private static final String CACHE_KEY_POPULAR_VARIATION = "cachePopularVariation";

    RecipePubApi pubApi = RecipeApiFactory.createRecipePubApi();
    CacheDao cacheDao = RecipeCacheDaoFactory.getCacheDao();

    public Observable<List<VariationListItem>> getHomeVariationList() {
        return Observable.create(new Observable.OnSubscribe<VariationListItem.Cache>() {
            @Override
            public void call(Subscriber<? super VariationListItem.Cache> subscriber) {
                // A null result (no cache yet) is still emitted, and the flatMap below treats it
                // as stale.
                final VariationListItem.Cache cache = cacheDao.readCacheFile(CACHE_KEY_POPULAR_VARIATION,
                        VariationListItem.Cache.class);
                subscriber.onNext(cache);
                subscriber.onCompleted();
            }
        }).flatMap(new Func1<VariationListItem.Cache, Observable<List<VariationListItem>>>() {
            @Override
            public Observable<List<VariationListItem>> call(VariationListItem.Cache cache) {
                // Freshness is one hour from cache.date. A cache written 30 minutes ago is
                // returned as is, with no network call. One written 61 minutes ago triggers a
                // fetch.
                if (cache != null && DateUtil
                        .isWithin(cache.date, 1, TimeUnit.HOURS)) {
                    return Observable.just(cache.data);
                }
                return pubApi.getVariationList().map(new Func1<VariationListEntity, List<VariationListItem>>() {
                    @Override
                    public List<VariationListItem> call(VariationListEntity variationListEntity) {
                        // On a SYSTEM_ERROR status the cached list is replaced with an empty one
                        // before checkError runs. A later call that finds this cache fresh then
                        // gets an empty list instead of the API error.
                        if (RecipeApiUtil.getStatus(variationListEntity).equals(RecipeApiUtil.STATUS.SYSTEM_ERROR)) {
                            writeVariationCacheFile(Collections.EMPTY_LIST);
                        }
                        // This check comes after the empty-list write above and before conversion,
                        // so the cache is refreshed with real data only for a response that gets
                        // past it.
                        RecipeApiUtil.checkError(variationListEntity);
                        List<VariationListItem> list = convertToVariationList(variationListEntity);
                        writeVariationCacheFile(list);
                        return list;
                    }
                });
            }
        });
    }

    /**
     * Returns an empty list, never null, when the entity or its result is null. Each variation
     * keeps its topics in API order.
     */
    protected List<VariationListItem> convertToVariationList(VariationListEntity entity) {
        List<VariationListItem> items = new ArrayList<>();
        if (entity == null || entity.result == null) {
            return items;
        }
        for (VariationListEntity.VariationInfoEntity variationInfoEntity : entity.result) {
            VariationListItem item = new VariationListItem();
            item.variationTitle = variationInfoEntity.variation_title;
            item.mainKeyword = variationInfoEntity.main_keyword;
            item.topics = new ArrayList<>();
            for (VariationListEntity.VariationTopicEntity variationTopicEntity : variationInfoEntity.topic) {
                VariationListItem.VariationTopicItem variationTopicItem = new VariationListItem.VariationTopicItem();
                variationTopicItem.keyword = variationTopicEntity.keyword;
                // URLs that CommonUtils.isNoImageUrl flags become null, so views see "no image" as
                // null rather than as a placeholder URL.
                if (CommonUtils.isNoImageUrl(variationTopicEntity.main_recipe_image)) {
                    variationTopicItem.mainRecipeImage = null;
                }
                else {
                    variationTopicItem.mainRecipeImage = variationTopicEntity.main_recipe_image;
                }
                variationTopicItem.searchWord = variationTopicEntity.search_word;
                item.topics.add(variationTopicItem);
            }
            items.add(item);
        }
        return items;
    }

    protected void writeVariationCacheFile(List<VariationListItem> items) {
        cacheDao.writeCacheFile(CACHE_KEY_POPULAR_VARIATION,
                new VariationListItem.Cache(items));
    }
}
