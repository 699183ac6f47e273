/*
 * Keeps the popular-sort flag in preferences and runs category recipe searches against the public
 * API. A search response is checked for errors first, then its header counts are copied into a
 * result DTO. Each result entry is converted one-to-one into a RecipeDetailItem list, in the same
 * order. The preference methods wrap single DAO calls, so the work runs at subscription time.
 */
package jp.co.valvilio.recipe.domain.logic.search;

import jp.co.valvilio.recipe.domain.dto.SearchRecipeResultDto;
import jp.co.valvilio.recipe.domain.entity.RecipeDetailItem;
import jp.co.valvilio.recipe.infrastructure.entity.net.SearchRecipeEntity;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeApiFactory;
import jp.co.valvilio.recipe.infrastructure.manager.RecipePrefDaoFactory;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi;
import jp.co.valvilio.recipe.infrastructure.pref.ParamPrefDao;
import jp.co.valvilio.recipe.infrastructure.util.RecipeApiUtil;
import jp.co.valvilio.recipe.util.CommonUtils;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class SearchRecipeLogic {
    private static final String TAG = SearchRecipeLogic.class.getSimpleName();

    ParamPrefDao paramPrefDao = RecipePrefDaoFactory.getParamPrefDao();
    private RecipePubApi recipePubApi = RecipeApiFactory.createRecipePubApi();

    /**
     * Preferenceから検索ソートを取得する
     */
    public Observable<Boolean> isPopularSort() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                subscriber.onNext(paramPrefDao.isPopularSort());
                subscriber.onCompleted();
            }
        });
    }

    public Observable<Boolean> setIsPopularSort(final Boolean isPopularSort) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // Emits whatever value the DAO setter returns, rather than the isPopularSort
                // argument passed in.
                subscriber.onNext(paramPrefDao.setIsPopularSort(isPopularSort));
                subscriber.onCompleted();
            }
        });
    }

    public Observable<SearchRecipeResultDto> searchCategoryRecipe(Integer categoryId, String categoryName, RecipePubApi.SearchRecipeSort searchRecipeSort) {
        // The category ID goes in the first position and the category name in the third, with the
        // second and fifth left null.
        return recipePubApi.searchRecipe(categoryId, null, categoryName, searchRecipeSort, null)
                .map(new Func1<SearchRecipeEntity, SearchRecipeResultDto>() {
                    @Override
                    public SearchRecipeResultDto call(SearchRecipeEntity searchRecipeEntity) {
                        // The error check runs before any header field is read. An exception
                        // thrown inside map reaches subscribers through onError rather than
                        // escaping the call.
                        RecipeApiUtil.checkError(searchRecipeEntity);
                        SearchRecipeResultDto result = new SearchRecipeResultDto();
                        result.count = searchRecipeEntity.header.count;
                        result.current = searchRecipeEntity.header.current;
                        result.hits = searchRecipeEntity.header.hits;
                        // Collects the items synchronously inside map. toList emits exactly one
                        // list, which is empty when the result has no entries, so single() always
                        // has one value to return.
                        result.list = toRecipeDetailItem(searchRecipeEntity).toList().toBlocking().single();
                        return result;
                    }
                });
    }

    /**
     * Maps each search result entry to a new RecipeDetailItem, keeping the order of the response
     * list.
     */
    protected Observable<RecipeDetailItem> toRecipeDetailItem(SearchRecipeEntity searchRecipeEntity) {
        return Observable.from(searchRecipeEntity.result)
                .map(new Func1<SearchRecipeEntity.SearchRecipeResultEntity, RecipeDetailItem>() {
                    @Override
                    public RecipeDetailItem call(SearchRecipeEntity.SearchRecipeResultEntity searchRecipeResultEntity) {
                        RecipeDetailItem item = new RecipeDetailItem();
                        item.recipe_id = searchRecipeResultEntity.recipe_id;
                        item.recipe_title = searchRecipeResultEntity.recipe_title;
                        // Placeholder image URLs are dropped, so food_image_path keeps the
                        // RecipeDetailItem default; every other field is copied as is.
                        if (!CommonUtils.isNoImageUrl(searchRecipeResultEntity.food_image_path)) {
                            item.food_image_path = searchRecipeResultEntity.food_image_path;
                        }
                        item.recipe_publishday = searchRecipeResultEntity.recipe_publishday;
                        item.recipe_description = searchRecipeResultEntity.recipe_description;
                        item.recipe_indication_id = searchRecipeResultEntity.recipe_indication_id;
                        item.recipe_cost_id = searchRecipeResultEntity.recipe_cost_id;
                        item.pickup = searchRecipeResultEntity.pickup;
                        item.shop = searchRecipeResultEntity.shop;
                        item.nickname = searchRecipeResultEntity.nickname;
                        item.recipe_user_id = searchRecipeResultEntity.recipe_user_id;
                        item.tsukurepo_campaign_id = searchRecipeResultEntity.tsukurepo_campaign_id;
                        item.recipe_material = searchRecipeResultEntity.recipe_material;
                        item.tsukurepo_count = searchRecipeResultEntity.tsukurepo_count;
                        return item;
                    }
                });
    }
}
