/*
 * Supplies recipe data to callers as RxJava Observables, backed by a file cache and a remote API.
 * For the pickup list and for recipe details, a cache entry is read when the caller subscribes. An
 * entry written within the last hour is reused; otherwise the API is called, the response is
 * error-checked, converted to a domain object and written back to the cache. Recommendations and
 * saving a cooked recipe pass the API response through the same error check without converting it.
 * The class also reads and marks one-time guide flags in app preferences, and it computes a pickup
 * start date by shifting a given date.
 */
package jp.co.valvilio.recipe.domain.logic.recipe;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.co.valvilio.recipe.domain.entity.PickupRecipeItem;
import jp.co.valvilio.recipe.domain.entity.PickupRecipeItem.Cache;
import jp.co.valvilio.recipe.domain.entity.RecipeDetailInfo;
import jp.co.valvilio.recipe.domain.entity.RecipeDetailInfo.Material;
import jp.co.valvilio.recipe.e.UserSession;
import jp.co.valvilio.recipe.util.CategoryUtil;
import jp.co.valvilio.recipe.util.CommonUtils;
import jp.co.valvilio.recipe.util.DateUtil;
import jp.co.valvilio.recipe.infrastructure.cache.CacheDao;
import jp.co.valvilio.recipe.infrastructure.entity.net.PickupRecipeEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeApiEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeDetailEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeDetailEntity.RecipeDetailResultEntity.Article.Category;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeDetailEntity.RecipeDetailResultEntity.Material.MaterialList;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeDetailEntity.RecipeDetailResultEntity.Process;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeDetailEntity.RecipeDetailResultEntity.RelatedItem;
import jp.co.valvilio.recipe.infrastructure.entity.net.PickupRecipeEntity.PickupRecipeResultEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeRecommendEntity;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeApiFactory;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeCacheDaoFactory;
import jp.co.valvilio.recipe.infrastructure.manager.RecipePrefDaoFactory;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi;
import jp.co.valvilio.recipe.infrastructure.pref.AppPrefDao;
import jp.co.valvilio.recipe.infrastructure.util.RecipeApiUtil;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * All three collaborators are created in the constructor, so any method can be called straight
 * after construction.
 */
public class RecipeInfoLogic {

    /**
     * Caps how many pickup entries are converted and cached, whichever count the API returns.
     */
    private static final int HOME_PICKUP_RECIPE_SIZE = 4;
    private static final String TAG = RecipeInfoLogic.class.getSimpleName();

    /**
     * Left package-private so code in the same package can replace the API and cache instances
     * after construction.
     */
    RecipePubApi pubApi;
    CacheDao cacheDao;
    private AppPrefDao appPrefDao;

    public RecipeInfoLogic() {
        pubApi = RecipeApiFactory.createRecipePubApi();
        cacheDao = RecipeCacheDaoFactory.getCacheDao();
        appPrefDao = RecipePrefDaoFactory.getAppPrefDao();
    }

    /**
     * Nothing runs until subscription; the cache read happens then, not when this method is
     * called. The cache key does not include startDate or endDate, so a fresh entry is emitted
     * whatever dates are requested, and the dates reach the API only on a cache miss.
     */
    public Observable<List<PickupRecipeItem>> getPickupRecipe(final String startDate, final String endDate) {

        return Observable.create(new Observable.OnSubscribe<Cache>() {
            @Override
            public void call(Subscriber<? super Cache> subscriber) {
                // readCacheFile may hand back null, for example when nothing is cached yet; the
                // flatMap below treats null as a cache miss.
                subscriber.onNext(cacheDao.readCacheFile("cachePickupRecipe", Cache.class));
                subscriber.onCompleted();
            }
        })
        .flatMap(new Func1<Cache, Observable<List<PickupRecipeItem>>>() {
            @Override
            public Observable<List<PickupRecipeItem>> call(Cache cache) {
                // Emits the cached list only when an entry exists and its timestamp is within one
                // hour of now; otherwise it falls through to the network path.
                if (cache != null && DateUtil.isWithin(cache.date, 1, TimeUnit.HOURS)) {
                    return Observable.just(cache.data);
                } else {
                    return pubApi.getPickupRecipe(startDate, endDate, null)
                            .map(new Func1<PickupRecipeEntity, List<PickupRecipeItem>>() {
                                @Override
                                public List<PickupRecipeItem> call(PickupRecipeEntity pickupRecipeEntity) {
                                    List<PickupRecipeItem> result = null;
                                    // Runs before result is read, so an error response is dealt
                                    // with by RecipeApiUtil before any conversion is attempted.
                                    RecipeApiUtil.checkError(pickupRecipeEntity);

                                    // An empty result leaves result null, writes no cache, and
                                    // keeps any older entry on disk. Otherwise the list is
                                    // trimmed: with 10 entries, subList(0, min(4, 10)) keeps the
                                    // first 4; with 2 entries, min(4, 2) keeps both. Copying into
                                    // a new ArrayList means the converter gets its own list rather
                                    // than a view over the response.
                                    if (!pickupRecipeEntity.result.isEmpty()) {
                                        //not more then 4 items.
                                        result = convertToPickupRecipeItem(new ArrayList<>(pickupRecipeEntity.result.
                                                subList(0, Math.min(HOME_PICKUP_RECIPE_SIZE, pickupRecipeEntity.result.size()))));
                                        cacheDao.writeCacheFile("cachePickupRecipe", new Cache(result));
                                    }
                                    return result;
                                }
                            });
                }
            }
        });
    }

    /**
     * Builds one item per entity, keeping the input order. The numeric recipe_id becomes a String;
     * every other field is copied as-is.
     */
    protected List<PickupRecipeItem> convertToPickupRecipeItem(List<PickupRecipeResultEntity> resultEntities) {
        List<PickupRecipeItem> result = new ArrayList<>();

        for (PickupRecipeResultEntity resultEntity : resultEntities) {
            PickupRecipeItem item = new PickupRecipeItem();
            item.recipeId = String.valueOf(resultEntity.recipe_id);
            item.title = resultEntity.recipe_title;
            item.imagePath = resultEntity.food_image_path;
            item.materials = resultEntity.recipe_material;
            item.reportNum = resultEntity.tsukurepo_num;
            item.pickupDate = resultEntity.pickup_date;
            item.nickname = resultEntity.nickname;
            result.add(item);
        }
        return result;
    }

    /**
     * Uses the same cache-then-network pattern as the pickup list, but each recipe has its own
     * entry keyed by its id. The read key comes from the recipeId argument, while the write key on
     * a miss comes from the recipe id inside the response.
     */
    public Observable<RecipeDetailInfo> getRecipeDetail(final Long recipeId) {

        return Observable.create(new Observable.OnSubscribe<RecipeDetailInfo.Cache>() {
            @Override
            public void call(Subscriber<? super RecipeDetailInfo.Cache> subscriber) {
                subscriber.onNext(cacheDao.readCacheFile("cacheRecipeDetail_" + String.valueOf(recipeId),
                        RecipeDetailInfo.Cache.class));
                subscriber.onCompleted();
            }
        })
        .flatMap(new Func1<RecipeDetailInfo.Cache, Observable<RecipeDetailInfo>>() {
            @Override
            public Observable<RecipeDetailInfo> call(RecipeDetailInfo.Cache cache) {
                if (cache != null && DateUtil.isWithin(cache.date, 1, TimeUnit.HOURS)) {
                    RecipeDetailInfo result = cache.data;
                    // isMine is not taken from the cached object. It is recomputed by comparing
                    // userId with the current session token, so a cached entry reflects whoever is
                    // signed in now.
                    result.isMine = result.userId.toString().equals(UserSession.getInstance().sessionToken);
                    return Observable.just(result);
                } else {
                    return pubApi.getRecipeDetail(recipeId)
                            .map(new Func1<RecipeDetailEntity, RecipeDetailInfo>() {
                                @Override
                                public RecipeDetailInfo call(RecipeDetailEntity recipeEntity) {
                                    RecipeApiUtil.checkError(recipeEntity);
                                    RecipeDetailInfo result = convertToRecipeDetailInfo(recipeEntity);
                                    // The entry is written before isMine is assigned. Both the
                                    // cache path and this path set isMine after obtaining the
                                    // object, so callers always receive a value computed against
                                    // the current session.
                                    cacheDao.writeCacheFile("cacheRecipeDetail_" + result.recipeId, new RecipeDetailInfo.Cache(result));
                                    result.isMine = result.userId.toString().equals(UserSession.getInstance().sessionToken);
                                    return result;
                                }
                            });
                }
            }
        });
    }

    /**
     * Maps the network detail entity into a RecipeDetailInfo field by field. Categories, materials
     * and steps are converted in their API order. Brand info, brand item info and related items
     * are filled only when present in the response.
     */
    protected RecipeDetailInfo convertToRecipeDetailInfo(RecipeDetailEntity recipeEntity) {
        RecipeDetailInfo result = new RecipeDetailInfo();
        result.recipeId = recipeEntity.result.article.recipe_id;
        result.userId = recipeEntity.result.article.user_id;

        for (Category cat : recipeEntity.result.article.category) {
            RecipeDetailInfo.Category category = new RecipeDetailInfo.Category();
            category.categoryLabelId = cat.label_id;
            category.categoryLargeId = cat.large_id;
            category.categoryMediumId = cat.medium_id;
            category.categorySmallId = cat.small_id;
            category.categoryLabelName = cat.label_name;
            category.categoryLargeName = cat.large_name;
            category.categoryMediumName = cat.medium_name;
            category.categorySmallName = cat.small_name;
            // The category code is built by CategoryUtil from the large, medium and small ids,
            // with the omission flag passed along.
            category.categoryCode = CategoryUtil.joinCategoryIdsPartial(cat.large_id, cat.medium_id, cat.small_id, cat.is_small_omission);
            // When the small level is omitted, the displayed category name falls back to the
            // medium name; otherwise it uses the small name.
            if (cat.is_small_omission) {
                category.categoryName = cat.medium_name;
            } else {
                category.categoryName = cat.small_name;
            }
            category.isSmallOmission = cat.is_small_omission;
            category.categoryRecipeId = cat.recipe_id;
            // Image paths that CommonUtils recognises as the no-image placeholder are stored as
            // null, so callers only need to check for null.
            if (CommonUtils.isNoImageUrl(cat.recipe_image_path)) {
                category.categoryImagePath = null;
            } else {
                category.categoryImagePath = cat.recipe_image_path;
            }
            // The first category becomes mainCategory and later ones go to subCategory, which is
            // created lazily. For example, three categories give mainCategory = first and
            // subCategory = [second, third]. With a single category, subCategory stays null.
            if (result.mainCategory == null) {
                result.mainCategory = category;
            } else {
                if (result.subCategory == null) {
                    result.subCategory = new ArrayList<>();
                }
                result.subCategory.add(category);
            }
        }
        result.recipeTitle = recipeEntity.result.article.recipe_title;
        result.recipeHistory = recipeEntity.result.article.recipe_history;
        result.recipeDescription = recipeEntity.result.article.recipe_description;
        // The food image path is copied only when its file name does not end in ".gif"; for a gif
        // the field keeps its default value.
        if (!CommonUtils.getFileName(recipeEntity.result.article.food_image_path).endsWith(".gif")) {
            result.foodImagePath = recipeEntity.result.article.food_image_path;
        }
        result.foodName = recipeEntity.result.article.food_name;
        result.tag1 = recipeEntity.result.article.tag1;
        result.tag2 = recipeEntity.result.article.tag2;
        result.tag3 = recipeEntity.result.article.tag3;
        result.tag4 = recipeEntity.result.article.tag4;
        result.recipeAdvice = recipeEntity.result.article.recipe_advice;
        result.recipeIndicationId = recipeEntity.result.article.recipe_indication_id;
        result.recipeIndicationName = recipeEntity.result.article.recipe_indication_name;
        result.recipeSceneIdList = recipeEntity.result.article.recipe_scene_id;
        result.recipeSceneNameList = recipeEntity.result.article.recipe_scene_name;
        result.recipeCostId = recipeEntity.result.article.recipe_cost_id;
        result.recipeCostName = recipeEntity.result.article.recipe_cost_name;
        // The publish day arrives as text and is parsed with this exact pattern, so a differently
        // formatted value depends on how DateUtil.parseDate handles a mismatch.
        result.recipePublishDay = DateUtil.parseDate(recipeEntity.result.article.recipe_publishday, "yyyy/MM/dd HH:mm:ss");
        result.createDate = recipeEntity.result.article.create_date;
        result.lastUpdate = recipeEntity.result.article.last_update;
        result.tsukurepoCampaignId = recipeEntity.result.article.tsukurepo_campaign_id;
        result.shop = recipeEntity.result.article.shop;
        // Only the value 1 counts as true; any other number maps to false.
        result.pickup = recipeEntity.result.article.pickup == 1;
        // brand_flg may be absent, so it is null-checked first; a missing flag maps to false
        // instead of failing on unboxing.
        result.brandFlg = recipeEntity.result.article.brand_flg != null && recipeEntity.result.article.brand_flg == 1;
        result.tsukurepoNum = recipeEntity.result.article.tsukurepo_num;
        result.tsukurepoPosterNum = recipeEntity.result.article.tsukurepo_poster_num;
        result.repeatStampNum = recipeEntity.result.article.repeat_stamp_num;
        result.easyStampNum = recipeEntity.result.article.easy_stamp_num;
        result.savingStampNum = recipeEntity.result.article.saving_stamp_num;
        result.allReportNum = recipeEntity.result.article.all_report_num;
        result.nickname = recipeEntity.result.article.nickname;
        result.campaignAcceptFlg = recipeEntity.result.article.campaign_accept_flg == 1;
        result.productWord1 = recipeEntity.result.article.product_word_1;
        result.productWord2 = recipeEntity.result.article.product_word_2;
        result.productWord3 = recipeEntity.result.article.product_word_3;
        result.productWord4 = recipeEntity.result.article.product_word_4;
        result.userIconImagePath = recipeEntity.result.article.user_icon_image_path;

        //Materials.
        result.servingFor = recipeEntity.result.material.serving_for;
        // The material list is always created, even when the API sends no materials, so callers
        // receive an empty list rather than null.
        result.materialList = new ArrayList<>();
        for (MaterialList materialEntity : recipeEntity.result.material.list) {
            Material material = new Material();
            material.materialName = materialEntity.material_name;
            material.quantity = materialEntity.quantity;
            result.materialList.add(material);
        }

        //Process.

        result.processList = new ArrayList<>();
        // Steps are added in response order, and that order is the cooking sequence. As with
        // materials, the list is never null.
        for (Process processEntity : recipeEntity.result.process) {
            RecipeDetailInfo.Process process = new RecipeDetailInfo.Process();
            process.process = processEntity.process;
            process.processImagePath = processEntity.process_image_path;
            result.processList.add(process);
        }

        //brand info.
        if (recipeEntity.result.brand_info != null) {
            // brandInfo is set only when the response includes brand_info; otherwise the field
            // keeps its default value.
            RecipeDetailInfo.BrandInfo brandInfo = new RecipeDetailInfo.BrandInfo();
            brandInfo.brandId = recipeEntity.result.brand_info.brand_id;
            brandInfo.fullUserId = recipeEntity.result.brand_info.full_user_id;
            brandInfo.brandName = recipeEntity.result.brand_info.brand_name;
            brandInfo.brandNameKana = recipeEntity.result.brand_info.brand_name_kana;
            brandInfo.brandUrl = recipeEntity.result.brand_info.brand_url;
            brandInfo.rightNaviFlg = recipeEntity.result.brand_info.right_navi_flg;
            brandInfo.searchListFlg = recipeEntity.result.brand_info.search_list_flg;
            brandInfo.bannerImage = recipeEntity.result.brand_info.banner_image;
            brandInfo.bannerText = recipeEntity.result.brand_info.banner_text;
            brandInfo.bannerUrl = recipeEntity.result.brand_info.banner_url;
            brandInfo.companyOfferedName = recipeEntity.result.brand_info.company_offered_name;
            brandInfo.officialUrl = recipeEntity.result.brand_info.official_url;
            result.brandInfo = brandInfo;
        }

        // Handled like brand info: the object is built and assigned only when the response
        // contains brand_item_info.
        if(recipeEntity.result.brand_item_info != null) {
            RecipeDetailInfo.BrandItemInfo brandItemInfo = new RecipeDetailInfo.BrandItemInfo();
            brandItemInfo.brandItemId = recipeEntity.result.brand_item_info.brand_item_id;
            brandItemInfo.brandId = recipeEntity.result.brand_item_info.brand_id;
            brandItemInfo.brandItemName = recipeEntity.result.brand_item_info.brand_item_name;
            brandItemInfo.brandItemDescriptions = recipeEntity.result.brand_item_info.brand_item_descriptions;
            // The image reference is turned into a full address by prefixing a host and a fixed
            // path. The host comes from the "recipe.host" system property, with a built-in
            // default. An empty image value leaves brandItemImage unset.
            if(!TextUtils.isEmpty(recipeEntity.result.brand_item_info.brand_item_image))
                brandItemInfo.brandItemImage =
                        System.getProperty("recipe.host", "https://static.example") + "/recipe-space/d/strg/ctrl/3/" +
                                recipeEntity.result.brand_item_info.brand_item_image;
            result.brandItemInfo = brandItemInfo;
        }

        // Unlike materials and steps, relatedItemList stays null when the response has no
        // related_item array.
        if (recipeEntity.result.related_item != null) {
            result.relatedItemList = new ArrayList<>();
            for (RelatedItem item : recipeEntity.result.related_item) {
                RecipeDetailInfo.RelatedItem relatedItem = new RecipeDetailInfo.RelatedItem();
                relatedItem.shopUrl = item.shop_url;
                relatedItem.itemUrl = item.item_url;
                relatedItem.imagePath = item.image_path;
                relatedItem.itemName = item.item_name;
                relatedItem.itemPrice = item.item_price;
                result.relatedItemList.add(relatedItem);
            }
        }
        return result;
    }

    /**
     * Requests recommendations for recipeId with the fixed argument 5, and emits the entity
     * unchanged after RecipeApiUtil.checkError has examined it.
     */
    public Observable<RecipeRecommendEntity> getRecipeRecommend(final Long recipeId) {
        return pubApi.getRecipeRecommend(recipeId,5)
                .map(new Func1<RecipeRecommendEntity, RecipeRecommendEntity>() {
                    @Override
                    public RecipeRecommendEntity call(RecipeRecommendEntity recipeRecommendEntity) {
                        RecipeApiUtil.checkError(recipeRecommendEntity);
                        return recipeRecommendEntity;
                    }
                });
    }

    /**
     * Reads the flag for the "recipe_article" key. If it reports a first launch, the key is marked
     * through setFirstLaunch straight away, and the true reading is still returned to the caller.
     */
    public boolean isFirstLaunchForSwipeGuide() {
        boolean isFirstLaunch = appPrefDao.isFirstLaunch("recipe_article");

        if (isFirstLaunch) {
            appPrefDao.setFirstLaunch("recipe_article");
        }
        return isFirstLaunch;
    }

    /**
     * Works the same way as the swipe-guide check, using its own key, so the two guides are
     * tracked independently.
     */
    public boolean isFirstLaunchForFavoriteGuide() {
        boolean isFirstLaunch = appPrefDao.isFirstLaunch("recipe_article_favorite_guide");

        if (isFirstLaunch) {
            appPrefDao.setFirstLaunch("recipe_article_favorite_guide");
        }
        return isFirstLaunch;
    }

    /**
     * Sends the save request and passes the response through RecipeApiUtil.checkError before
     * emitting it to the subscriber.
     */
    public Observable<RecipeApiEntity> saveCookingRecipe(final Long recipeId) {
        return pubApi.saveCookingRecipe(recipeId)
                .map(new Func1<RecipeApiEntity, RecipeApiEntity>() {
                    @Override
                    public RecipeApiEntity call(RecipeApiEntity recipeApiEntity) {
                        RecipeApiUtil.checkError(recipeApiEntity);
                        return recipeApiEntity;
                    }
                });
    }

    /**
     * Shifts now by limitDays calendar days, in the default time zone, keeping the time of day. A
     * negative value moves back: the 10th at 09:00 with limitDays = -7 gives the 3rd at 09:00.
     * Calendar.add carries across month and year boundaries, so the 5th with -7 lands in the
     * previous month.
     */
    public Date getPickupStartDate(Date now, int limitDays) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTimeInMillis(now.getTime());
        calendar.add(Calendar.DAY_OF_MONTH, limitDays);
        return calendar.getTime();
    }
}
