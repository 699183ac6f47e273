/*
 * Loads Daylicious articles from the recipe public API and turns the response entities into domain
 * items for a paged list, a ranking and a detail view. Only the Home list touches cacheDao: it
 * reads a cached list first, reuses it when its date passes a one-hour check, and otherwise
 * fetches page 1 with 3 hits and writes the converted result back under a single key. Every API
 * path passes the response to RecipeApiUtil.checkError before converting it. The converters always
 * build new lists, so the list fields they fill are never null.
 */
package jp.co.valvilio.recipe.domain.logic.daylicious;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.co.valvilio.recipe.constants.MediaType;
import jp.co.valvilio.recipe.constants.RecipeTheme;
import jp.co.valvilio.recipe.constants.YesNo;
import jp.co.valvilio.recipe.domain.entity.DayliciousDetailItem;
import jp.co.valvilio.recipe.domain.entity.DayliciousListItem;
import jp.co.valvilio.recipe.infrastructure.cache.CacheDao;
import jp.co.valvilio.recipe.infrastructure.entity.net.DayliciousDetailEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.DayliciousListEntity;
import jp.co.valvilio.recipe.infrastructure.exception.RecipeAppException;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeApiFactory;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeCacheDaoFactory;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi;
import jp.co.valvilio.recipe.infrastructure.util.RecipeApiUtil;
import jp.co.valvilio.recipe.util.DateUtil;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class DayliciousLogic {

    private static final String TAG = DayliciousLogic.class.getSimpleName();

    /**
     * Home画面で表示するDaylicious記事一覧のページ番号と件数
     */
    static final Long HOME_DAYLICIOUS_LIST_PAGE = 1L;
    /**
     * The Home fetch asks for page 1 with 3 hits; both are package-private, so code in the same
     * package can read them.
     */
    static final Long HOME_DAYLICIOUS_LIST_HITS = 3L;

    /**
     * Daylicious記事一覧で表示する記事数
     */
    private static final Long DAYLICIOUS_LIST_HITS = 10L;


    /**
     * Shared by the read in getHomeDayliciousList and the write in writeDayliciousCacheFile; if
     * only one of them changes, the Home list never finds its cache again.
     */
    private static final String CACHE_KEY_HOME_DAYLICIOUS_LIST = "cacheHomeDayliciousList";
    /**
     * Pattern used for every publish date parsed here: slash-separated year, month and day, then a
     * 24-hour time with seconds.
     */
    private static final String DATE_FORMAT = "yyyy/MM/dd HH:mm:ss";

    /**
     * Package-private and assigned once in the constructor, so code in the same package can read
     * or replace them.
     */
    RecipePubApi pubApi;
    CacheDao cacheDao;

    public DayliciousLogic() {
        pubApi = RecipeApiFactory.createRecipePubApi();
        cacheDao = RecipeCacheDaoFactory.getCacheDao();
    }

    /**
     * Home画面用のDaylicious記事一覧を取得する
     *
     * @return List<DayliciousListItem>
     */
    @SuppressWarnings("Convert2Lambda")
    public Observable<List<DayliciousListItem>> getHomeDayliciousList() {

        // Nothing runs until subscription, and each subscription reads the cache again. flatMap
        // then picks either the cached list or an API call.
        return Observable
                // まずキャッシュを参照
                .create(new Observable.OnSubscribe<DayliciousListItem.Cache>() {
                    @Override
                    public void call(Subscriber<? super DayliciousListItem.Cache> subscriber) {
                        // キャッシュを取得
                        subscriber.onNext(cacheDao.readCacheFile(CACHE_KEY_HOME_DAYLICIOUS_LIST, DayliciousListItem.Cache.class));
                        // Exactly one value is emitted, even when the read returns null. RxJava 1
                        // allows a null onNext, so flatMap receives it and falls through to the
                        // API branch.
                        subscriber.onCompleted();
                    }
                })
                // キャッシュが使えなければAPIを叩く
                .flatMap(new Func1<DayliciousListItem.Cache, Observable<List<DayliciousListItem>>>() {
                    @Override
                    public Observable<List<DayliciousListItem>> call(final DayliciousListItem.Cache cache) {
                        // キャッシュがあり、取得から1時間以内の場合
                        if (cache != null && DateUtil.isWithin(cache.date, 1, TimeUnit.HOURS)) {
                            // Cache hit: the stored list is emitted as it is, with no network call
                            // and no cache write.
                            return Observable.just(cache.data);
                        }
                        // なければAPIを叩く
                        return pubApi
                                .getDayliciousList(
                                        RecipeTheme.ALL.getId(),
                                        HOME_DAYLICIOUS_LIST_PAGE,
                                        HOME_DAYLICIOUS_LIST_HITS,
                                        MediaType.IMAGE.getId())
                                .map(new Func1<DayliciousListEntity, List<DayliciousListItem>>() {
                                    @Override
                                    public List<DayliciousListItem> call(DayliciousListEntity entity) {
                                        // The check runs before conversion and before the cache
                                        // write, so the write happens only after checkError
                                        // returns.
                                        RecipeApiUtil.checkError(entity);
                                        // The write sits inside map, so every API-backed emission
                                        // overwrites the Home cache with the list that is also
                                        // returned to the subscriber.
                                        List<DayliciousListItem> dayliciousListItem = convertToDayliciousList(entity);
                                        // キャッシュファイル保存
                                        writeDayliciousCacheFile(dayliciousListItem);
                                        return dayliciousListItem;
                                    }
                                });
                    }
                });
    }

    /**
     * Daylicious記事一覧を取得する
     *
     * @return List<DayliciousListItem>
     */
    public Observable<List<DayliciousListItem>> getDayliciousList(Long page) {
        // Uncached: the page goes to the API unchanged, with theme ALL, 10 hits and the IMAGE
        // media type.
        return pubApi
                .getDayliciousList(
                        RecipeTheme.ALL.getId(),
                        page,
                        DAYLICIOUS_LIST_HITS,
                        MediaType.IMAGE.getId())
                .map(new Func1<DayliciousListEntity, List<DayliciousListItem>>() {
                    @Override
                    public List<DayliciousListItem> call(DayliciousListEntity entity) {
                        RecipeApiUtil.checkError(entity);

                        return convertToDayliciousList(entity);
                    }
                });
    }

    /**
     * Dayliciousランキング一覧を取得する
     *
     * @return List<DayliciousListItem>
     */
    public Observable<List<DayliciousListItem>> getDayliciousRankingList(Long page) {
        // A null page is sent as 0. For example, getDayliciousRankingList(null) requests page 0,
        // while a page of 2 is sent as 2.
        Long pageNo = 0L;
        if (page != null) pageNo = page;

        return pubApi
                .getDayliciousRankingList(pageNo, MediaType.IMAGE.getId())
                .map(new Func1<DayliciousListEntity, List<DayliciousListItem>>() {
                    @Override
                    public List<DayliciousListItem> call(DayliciousListEntity entity) {
                        RecipeApiUtil.checkError(entity);

                        return convertToDayliciousList(entity);
                    }
                });
    }

    /**
     * Daylicious詳細を取得する
     *
     * @return DayliciousDetailItem
     */
    public Observable<DayliciousDetailItem> getDayliciousDetail(Long newsId) {
        // No cache is used; every subscription calls the API with the given newsId and the YES id
        // as the second argument.
        return pubApi
                .getDayliciousDetail(
                        newsId,
                        YesNo.YES.getId())
                .map(new Func1<DayliciousDetailEntity, DayliciousDetailItem>() {
                    @Override
                    public DayliciousDetailItem call(DayliciousDetailEntity entity) {
                        RecipeApiUtil.checkError(entity);

                        // A null result reaches convertToDayliciousItem, which throws
                        // RecipeAppException, so the subscriber gets onError instead of an item.
                        return convertToDayliciousItem(entity.result);
                    }
                });
    }

    /**
     * Returns an empty list rather than null when the entity or its result is null, so callers can
     * iterate without checks. Items keep the API order, one item per result entry.
     */
    protected List<DayliciousListItem> convertToDayliciousList(final DayliciousListEntity entity) {
        List<DayliciousListItem> dayliciousItemList = new ArrayList<>();
        if (entity != null && entity.result != null) {
            for (DayliciousListEntity.DayliciousListResultEntity resultEntity : entity.result) {
                DayliciousListItem dayliciousItem = new DayliciousListItem();
                dayliciousItem.newsId = resultEntity.news_id;
                dayliciousItem.newsTitle = resultEntity.news_title;
                // Text that does not match DATE_FORMAT is passed to DateUtil.parseDate all the
                // same; the result depends on that method.
                dayliciousItem.newsPublishDate = DateUtil.parseDate(resultEntity.news_publish_date, DATE_FORMAT);
                dayliciousItem.newsMainImagePath = resultEntity.news_main_image_path;
                dayliciousItem.genreName = resultEntity.genre_name;
                dayliciousItemList.add(dayliciousItem);
            }
        }
        return dayliciousItemList;
    }

    /**
     * A null result throws RecipeAppException. Otherwise article and writer_info are read without
     * checks, while related_news, sub_contents and news_recipe are each tested first.
     */
    protected DayliciousDetailItem convertToDayliciousItem(final DayliciousDetailEntity.DayliciousDetailResultEntity entity) {
        if (entity == null) {
            throw new RecipeAppException();
        }

        // 記事を記載
        DayliciousDetailItem dayliciousDetail = new DayliciousDetailItem();
        dayliciousDetail.article = new DayliciousDetailItem.Article();
        dayliciousDetail.article.genreId = entity.article.genre_id;
        dayliciousDetail.article.genreName = entity.article.genre_name;
        dayliciousDetail.article.newsMainImagePath = entity.article.news_main_image_path;
        dayliciousDetail.article.newsTitle = entity.article.news_title;
        dayliciousDetail.article.newsContents = entity.article.news_contents;
        dayliciousDetail.article.newsDescription = entity.article.news_description;
        dayliciousDetail.article.newsPublishDate = DateUtil.parseDate(entity.article.news_publish_date, DATE_FORMAT);
        dayliciousDetail.article.newsId = entity.article.news_id;
        dayliciousDetail.article.pageViewScore = entity.article.page_view_score;
        dayliciousDetail.article.newsMovieId = entity.article.news_movie_id;
        dayliciousDetail.article.newsMovieType = entity.article.news_movie_type;

        // 関連記事を記載
        List<DayliciousDetailItem.RelatedNews> relatedNewsList = new ArrayList<>();
        // A null or empty related_news both yield an empty list, so relatedNewsList is never null.
        if (entity.related_news != null && !entity.related_news.isEmpty()) {
            for (DayliciousDetailEntity.RelatedNews relatedNews : entity.related_news) {
                DayliciousDetailItem.RelatedNews relatedNewsItem = new DayliciousDetailItem.RelatedNews();
                relatedNewsItem.genreName = relatedNews.genre_name;
                relatedNewsItem.newsId = relatedNews.news_id;
                relatedNewsItem.newsMainImagePath = relatedNews.news_main_image_path;
                relatedNewsItem.newsPublishDate = DateUtil.parseDate(relatedNews.news_publish_date, DATE_FORMAT);
                relatedNewsItem.newsTitle = relatedNews.news_title;
                relatedNewsItem.newsMovieType = relatedNews.news_movie_type;
                relatedNewsList.add(relatedNewsItem);
            }
        }
        dayliciousDetail.relatedNewsList = relatedNewsList;

        // サブコンテンツを記載
        List<DayliciousDetailItem.SubContent> subContentList = new ArrayList<>();
        // Same rule as related news: subContentList is always set, and it is empty when
        // sub_contents is null or empty.
        if (entity.sub_contents != null && !entity.sub_contents.isEmpty()) {
            for (DayliciousDetailEntity.SubContent subContent : entity.sub_contents) {
                DayliciousDetailItem.SubContent subContentItem = new DayliciousDetailItem.SubContent();
                subContentItem.newsSubTitleType = subContent.news_sub_title_type;
                subContentItem.newsSubTitle = subContent.news_sub_title;
                subContentItem.newsSubImagePath = subContent.news_sub_image_path;
                subContentItem.newsSubContentsLower = subContent.news_sub_contents_lower;
                subContentItem.newsSubContentsUpper = subContent.news_sub_contents_upper;
                // news_recipe is optional per sub content; when it is absent,
                // subContentItem.newsRecipe is left unassigned instead of being set to an empty
                // object.
                if (subContent.news_recipe != null) {
                    DayliciousDetailItem.SubContent.NewsRecipe newsRecipe = new DayliciousDetailItem.SubContent.NewsRecipe();
                    newsRecipe.iconImagePath = subContent.news_recipe.icon_image_path;
                    newsRecipe.invalidRecipeFlg = subContent.news_recipe.invalid_recipe_flg;
                    newsRecipe.nickname = subContent.news_recipe.nickname;
                    newsRecipe.recipeImagePath = subContent.news_recipe.recipe_image_path;
                    newsRecipe.recipeMaterialNames = subContent.news_recipe.recipe_material_names;
                    newsRecipe.recipeTitle = subContent.news_recipe.recipe_title;
                    newsRecipe.recipeId = subContent.news_recipe.recipe_id;
                    subContentItem.newsRecipe = newsRecipe;
                }
                subContentList.add(subContentItem);
            }
        }
        dayliciousDetail.subContentList = subContentList;

        // ライター情報を記載
        dayliciousDetail.writerInfo = new DayliciousDetailItem.WriterInfo();
        // Only name, description and image are copied from writer_info.
        dayliciousDetail.writerInfo.name = entity.writer_info.name;
        dayliciousDetail.writerInfo.description = entity.writer_info.description;
        dayliciousDetail.writerInfo.image = entity.writer_info.image;
        return dayliciousDetail;
    }

    /**
     * キャッシュファイルを作成する
     *
     * @param dayliciousListItems キャッシュファイルのデータ
     */
    protected void writeDayliciousCacheFile(List<DayliciousListItem> dayliciousListItems) {
        // Wraps the list in DayliciousListItem.Cache and stores it under the same key that
        // getHomeDayliciousList reads; the freshness check there uses the cache's date field.
        cacheDao.writeCacheFile(CACHE_KEY_HOME_DAYLICIOUS_LIST, new DayliciousListItem.Cache(dayliciousListItems));
    }
}
