/*
 * Fetches menu data from a public recipe API through RxJava observables and turns the response
 * entities into client-side DTOs. Two feeds, the latest menu themes and the top-level category
 * list, go through a file cache: a deferred read of the cache file feeds a flatMap that serves the
 * cached list when it is under an hour old, and otherwise calls the API, checks the response,
 * converts it and writes a non-empty result back under the same key. The other requests call the
 * API directly and map the reply, and the menu theme list status is read from and saved to
 * preferences. Every observable here is cold, so no API call, file read or preference write
 * happens until something subscribes.
 */
package jp.co.valvilio.recipe.domain.logic.menu;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.co.valvilio.recipe.domain.entity.CategoryListItem;
import jp.co.valvilio.recipe.domain.entity.menu.MenuDetailItem;
import jp.co.valvilio.recipe.domain.entity.menu.MenuRecipeListItem;
import jp.co.valvilio.recipe.domain.entity.menu.MenuThemeListItem;
import jp.co.valvilio.recipe.domain.values.MenuThemeStatus;
import jp.co.valvilio.recipe.infrastructure.cache.CacheDao;
import jp.co.valvilio.recipe.infrastructure.entity.net.ApiVersion;
import jp.co.valvilio.recipe.infrastructure.entity.net.CategoryListEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.MenuContentsEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.MenuContentsListEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.MenuThemeListEntity;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeApiFactory;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeCacheDaoFactory;
import jp.co.valvilio.recipe.infrastructure.manager.RecipePrefDaoFactory;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi;
import jp.co.valvilio.recipe.infrastructure.util.RecipeApiUtil;
import jp.co.valvilio.recipe.util.DateUtil;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class MenuLogic {

    private static final String TAG = MenuLogic.class.getSimpleName();

    /**
     * Page and hit count for the latest-menu request, so that request always asks for page 1 with
     * 7 hits.
     */
    static final Long LATEST_MENU_PAGE = 1L;
    static final Long LATEST_MENU_HITS = 7L;

    /**
     * Both collaborators are fetched once in the constructor and shared by every request. Nothing
     * here checks them for null.
     */
    RecipePubApi pubApi;
    CacheDao cacheDao;

    public MenuLogic() {
        pubApi = RecipeApiFactory.createRecipePubApi();
        cacheDao = RecipeCacheDaoFactory.getCacheDao();

    }

    /**
     * HOME画面の献立取得
     *
     * @return 1件目の献立情報
     */
    public Observable<MenuThemeListItem> getHomeMenu() {
        // Reuses the cached latest-menu pipeline, so the home screen also gets the one-hour cache
        // without making its own API call.
        return getLatestFirstMenuThemeList()
                .map(new Func1<List<MenuThemeListItem>, MenuThemeListItem>() {
                    @Override
                    public MenuThemeListItem call(List<MenuThemeListItem> menuThemeList) {
                        if (menuThemeList != null && !menuThemeList.isEmpty()) {
                            // 1件目の献立のみ取得
                            return menuThemeList.get(0);
                        }
                        // Emits a null item rather than an error when the list is null or empty,
                        // so subscribers must handle a null value.
                        return null;
                    }
                });
    }

    /**
     * 最新の旬な献立情報を取得する。キャッシュが1時間以内であればキャッシュを返す。
     * @return 最新の旬な献立情報
     */
    public Observable<List<MenuThemeListItem>> getLatestFirstMenuThemeList() {
        // Wrapping the read in create defers it to subscription time. Whatever readCacheFile
        // returns, including null, is emitted, and the flatMap below treats null as a cache miss.
        return Observable.<MenuThemeListItem.Cache>create(new Observable.OnSubscribe<MenuThemeListItem.Cache>() {
            @Override
            public void call(Subscriber<? super MenuThemeListItem.Cache> subscriber) {
                // キャッシュ取得
                MenuThemeListItem.Cache cache = cacheDao
                        .readCacheFile("cacheLatestFirstMenuThemeList",
                                MenuThemeListItem.Cache.class);
                subscriber.onNext(cache);
                subscriber.onCompleted();
            }
        }).flatMap(new Func1<MenuThemeListItem.Cache, Observable<List<MenuThemeListItem>>>() {
            @Override
            public Observable<List<MenuThemeListItem>> call(
                    final MenuThemeListItem.Cache menuThemeListCache) {
                // キャッシュがなければ、APIを呼び出す
                if (menuThemeListCache == null
                        || !DateUtil.isWithin(menuThemeListCache.date, 1, TimeUnit.HOURS)) {
                    return pubApi.getMenuContentsList(
                            LATEST_MENU_PAGE,
                            LATEST_MENU_HITS,
                            null, ApiVersion.v2)
                            .map(new Func1<MenuContentsListEntity, List<MenuThemeListItem>>() {
                                @Override
                                public List<MenuThemeListItem> call(
                                        MenuContentsListEntity entity) {
                                    // Error Check
                                    RecipeApiUtil.checkError(entity);
                                    // 旬な献立 1件目をmapで詰め替える
                                    List<MenuThemeListItem> menuThemeListItems = convertToFirstMenuThemeItemList(
                                            entity.result);

                                    // Only a non-empty list is written. An empty reply leaves any
                                    // expired cache file as it was, so the next subscription calls
                                    // the API again instead of serving an empty list for an hour.
                                    if (menuThemeListItems != null
                                            && !menuThemeListItems.isEmpty()) {
                                        // キャッシュファイルに書き込む(クライアント向けDTO)
                                        writeLatestFirstMenuThemeListCache(menuThemeListItems);
                                    } else {
                                        // convertToFirstMenuThemeItemList never returns null, so
                                        // this branch only swaps one empty list for another.
                                        menuThemeListItems = Collections.emptyList();
                                    }
                                    return menuThemeListItems;
                                }
                            });
                }
                // キャッシュから取得した結果のリストを返却
                return Observable.just(menuThemeListCache.data);
            }
        });
    }

    /**
     * カテゴリ一覧リストを取得する メソッド
     *
     * @param parentCategoryId 親カテゴリID
     * @param status 献立テーマのステータス
     * @return カテゴリ一覧リスト
     */
    public Observable<List<CategoryListItem>> getMenuCategoryList(String parentCategoryId,
            MenuThemeStatus status) {

        // Assigned in exactly one of three branches: cached top-level list, child list without
        // status, or child list with status.
        Observable<List<CategoryListItem>> result;
        // 親カテゴリIDがない場合はカテゴリ大分類リストを取得し、ある場合は親カテゴリ配下の子カテゴリリストを取得する
        if (TextUtils.isEmpty(parentCategoryId)) {
            result = Observable.<CategoryListItem.Cache>create(new Observable.OnSubscribe<CategoryListItem.Cache>() {
                @Override
                public void call(Subscriber<? super CategoryListItem.Cache> subscriber) {
                    // キャッシュ取得
                    CategoryListItem.Cache cache = cacheDao
                            .readCacheFile("cacheMenuLargeCategoryList",
                                    CategoryListItem.Cache.class);
                    subscriber.onNext(cache);
                    subscriber.onCompleted();
                }
            }).flatMap(new Func1<CategoryListItem.Cache, Observable<List<CategoryListItem>>>() {
                @Override
                public Observable<List<CategoryListItem>> call(
                        final CategoryListItem.Cache menuCategoryListItemCache) {
                    // キャッシュがなければ、APIを呼び出す
                    if (menuCategoryListItemCache == null
                            || !DateUtil.isWithin(menuCategoryListItemCache.date, 1,
                            TimeUnit.HOURS)) {
                        // Both arguments are null here, which requests the top-level categories
                        // with no status filter.
                        return pubApi.getMenuCategoryList(null, null)
                                .map(new Func1<CategoryListEntity, List<CategoryListItem>>() {
                                    @Override
                                    public List<CategoryListItem> call(
                                            CategoryListEntity entity) {
                                        // Error Check
                                        RecipeApiUtil.checkError(entity);
                                        List<CategoryListItem> menuCategoryListItems = convertToCategoryListItem(
                                                entity.result);

                                        // Same caching rule as the latest-menu feed: only a
                                        // non-empty list is written back.
                                        if (menuCategoryListItems != null
                                                && !menuCategoryListItems
                                                .isEmpty()) {
                                            // キャッシュファイルに書き込む(クライアント向けDTO)
                                            writeMenuLargeCategoryListCache(
                                                    menuCategoryListItems);
                                        } else {
                                            menuCategoryListItems = Collections
                                                    .emptyList();
                                        }
                                        return menuCategoryListItems;
                                    }
                                });
                    }
                    // キャッシュから取得した結果のリストを返却
                    return Observable.just(menuCategoryListItemCache.data);
                }
            });
        } else {
            // Child category lists are never cached, so every subscription goes to the API. A null
            // status sends no status filter, and otherwise the status code is sent as its decimal
            // string.
            if (status == null) {
                result = pubApi.getMenuCategoryList(parentCategoryId, null)
                        .map(new Func1<CategoryListEntity, List<CategoryListItem>>() {
                            @Override
                            public List<CategoryListItem> call(
                                    CategoryListEntity entity) {
                                // Error Check
                                RecipeApiUtil.checkError(entity);
                                List<CategoryListItem> menuCategoryListItems = convertToCategoryListItem(
                                        entity.result);
                                // No empty-list substitution is needed here, because
                                // convertToCategoryListItem already returns an empty list for a
                                // null or empty result.
                                return menuCategoryListItems;
                            }
                        });
            } else {
                result = pubApi.getMenuCategoryList(parentCategoryId,
                        status.code.toString())
                        .map(new Func1<CategoryListEntity, List<CategoryListItem>>() {
                            @Override
                            public List<CategoryListItem> call(
                                    CategoryListEntity entity) {
                                // Error Check
                                RecipeApiUtil.checkError(entity);
                                List<CategoryListItem> menuCategoryListItems = convertToCategoryListItem(
                                        entity.result);
                                return menuCategoryListItems;
                            }
                        });
            }
        }
        return result;
    }

    /**
     * 献立コンテンツ情報詳細を取得する メソッド
     *
     * @param menuId  献立コンテンツID
     * @param themeId 詳細でピックアップする献立コンテンツテーマID
     * @return 献立コンテンツ情報詳細DTO
     */
    public Observable<MenuDetailItem> getMenuDetail(Long menuId, final Long themeId) {
        // The response is checked for an error status, then converted with the requested theme
        // ID. A null result gives an empty detail item.
        return pubApi.getMenuDetail(menuId, ApiVersion.v2)
                .map(new Func1<MenuContentsEntity, MenuDetailItem>() {
                    @Override
                    public MenuDetailItem call(MenuContentsEntity entity) {
                        // Error Check
                        RecipeApiUtil.checkError(entity);
                        // themeId comes from the enclosing method, which is why that parameter is
                        // final. menuId is used only to build the request.
                        return convertToMenuDetailItem(entity.result, themeId);
                    }
                });
    }

    /**
     * 献立コンテンツ情報詳細DTO(クライアント向け)へ変換する メソッド
     *
     * @param result          献立コンテンツ情報詳細のエンティティ
     * @param pickUpThememId  詳細でピックアップする献立コンテンツテーマID
     * @return 献立コンテンツ情報詳細DTO(クライアント向け)
     */
    protected MenuDetailItem convertToMenuDetailItem(
            MenuContentsEntity.MenuContentsResultEntity result, Long pickUpThememId) {
        // relatedMenuThemeList and the theme fields are assigned only inside this branch. When
        // result or its theme list is null, the new item is returned with those fields at their
        // defaults.
        MenuDetailItem menuDetailItem = new MenuDetailItem();
        if (result != null && result.menuTheme != null) {
            menuDetailItem.menuId = result.menuId;
            menuDetailItem.menuKeyword = result.menuKeyword;
            if (result.supervisor != null) {
                menuDetailItem.supervisor = new MenuDetailItem.Supervisor(result.supervisor.name,
                        result.supervisor.image);
            }
            // テーマID指定なしの場合、最初の献立コンテンツテーマをピックアップして残りが関連テーマとなる
            menuDetailItem.relatedMenuThemeList = new ArrayList<>();
            // With a pickup ID, every theme whose ID matches fills the main fields and every other
            // theme becomes a related entry. For example, themes 10, 20 and 30 with pickup 20 give
            // main theme 20 and related [10, 30]. If none match, the main fields stay unset and
            // all three become related.
            if (pickUpThememId != null) {
                for (MenuContentsEntity.MenuThemeResultEntity item : result.menuTheme) {
                    // If several themes share the pickup ID, each one overwrites the main fields
                    // in turn, so the last match wins.
                    if (pickUpThememId.equals(item.menuThemeId)) {
                        setMenuThemeInfoToMenuDetailItem(item, menuDetailItem);
                    } else {
                        menuDetailItem.relatedMenuThemeList.add(
                                convertToMenuThemeListItem(item, result.menuId));
                    }
                }

            } else if (!result.menuTheme.isEmpty()) {
                // Without a pickup ID, the first theme is the main one and the loop starts at
                // index 1. For example, themes 10, 20 and 30 give main theme 10 and related [20,
                // 30]. An empty theme list leaves the main fields unset and the related list
                // empty.
                setMenuThemeInfoToMenuDetailItem(result.menuTheme.get(0), menuDetailItem);
                for (int i = 1; i < result.menuTheme.size(); i++) {
                    MenuContentsEntity.MenuThemeResultEntity item = result.menuTheme.get(i);
                    menuDetailItem.relatedMenuThemeList.add(
                            convertToMenuThemeListItem(item, result.menuId));
                }
            }
        }
        return menuDetailItem;
    }

    /**
     * Copies one theme's fields onto the detail item. The recipe list goes through
     * convertToMenuRecipeItemList, so it is never null, though it may be an immutable empty list.
     */
    private void setMenuThemeInfoToMenuDetailItem(
            MenuContentsEntity.MenuThemeResultEntity resultEntity,
            MenuDetailItem menuDetailItem) {
        menuDetailItem.menuThemeId = resultEntity.menuThemeId;
        menuDetailItem.menuThemeType = resultEntity.menuThemeType;
        menuDetailItem.menuThemeName = resultEntity.menuThemeName;
        menuDetailItem.menuThemeTitle = resultEntity.menuThemeTitle;
        menuDetailItem.menuThemeDescription = resultEntity.menuThemeDescription;
        menuDetailItem.menuRecipeList = convertToMenuRecipeItemList(resultEntity.recipe);
    }

    /**
     * カテゴリ一覧DTO(クライアント向け)へ変換する メソッド
     *
     * @param categoryList カテゴリ一覧を json に直接マッピングするための中身
     * @return カテゴリ一覧DTO(クライアント向け)
     */
    protected List<CategoryListItem> convertToCategoryListItem(
            List<CategoryListEntity.CategoryListResultEntity> categoryList) {
        List<CategoryListItem> categoryListItems;
        // レスポンスが null もしくは、該当カテゴリがない場合は空で返す
        if (categoryList == null || categoryList.isEmpty()) {
            // The empty list returned here is immutable, so callers must not add to it.
            categoryListItems = Collections.emptyList();
        } else {
            // 所々のカテゴリのIDと名前を抽出
            categoryListItems = new ArrayList<>();
            // The output keeps the input order and has one item per response entry.
            for (CategoryListEntity.CategoryListResultEntity item : categoryList) {
                CategoryListItem menuCategoryListItem = new CategoryListItem();
                menuCategoryListItem.categoryCode = item.categoryCode;
                // The display name is chosen by getCategoryName from the most specific level that
                // has an ID.
                menuCategoryListItem.categoryName = getCategoryName(item);
                menuCategoryListItem.categoryImagePath = item.foodImagePath;
                // The response flag isMidSameSmall is stored as isCategoryOmit.
                menuCategoryListItem.isCategoryOmit = item.isMidSameSmall;
                menuCategoryListItem.categoryLabelId = item.categoryLabelId;
                menuCategoryListItem.categoryLabelName = item.categoryLabelName;
                menuCategoryListItem.categoryLargeId = item.categoryLargeId;
                menuCategoryListItem.categoryLargeName = item.categoryLargeName;
                menuCategoryListItem.categoryMediumId = item.categoryMediumId;
                menuCategoryListItem.categoryMediumName = item.categoryMediumName;
                menuCategoryListItem.categorySmallId = item.categorySmallId;
                menuCategoryListItem.categorySmallName = item.categorySmallName;
                categoryListItems.add(menuCategoryListItem);
            }
        }
        return categoryListItems;
    }

    /**
     * 各献立コンテンツの1件目のテーマをクライアント向けDTOへ変換する メソッド
     *
     * @param result 献立コンテンツの情報
     * @return 各献立の1件目のテーマのみ含む献立一覧DTO(クライアント向け)
     */
    protected List<MenuThemeListItem> convertToFirstMenuThemeItemList(
            List<MenuContentsEntity.MenuContentsResultEntity> result) {
        List<MenuThemeListItem> menuThemeListItems;
        // レスポンスが null もしくは、該当リストがない場合は空で返す
        if (result == null || result.isEmpty()) {
            menuThemeListItems = Collections.emptyList();
        } else {
            menuThemeListItems = new ArrayList<>();
            // Precondition: each content must carry a non-null, non-empty theme list, because only
            // get(0) is taken and it is not checked. For example, 7 contents give 7 items, each
            // built from that content's first theme.
            for (MenuContentsEntity.MenuContentsResultEntity item : result) {
                menuThemeListItems.add(
                        convertToMenuThemeListItem(item.menuTheme.get(0), item.menuId));
            }
        }
        return menuThemeListItems;
    }

    /**
     * 献立テーマ情報を献立ID付きで、献立一覧DTO(クライアント向け)へ変換する
     *
     * @param menuTheme 献立テーマ情報のentity
     * @param menuId 献立ID
     * @return 献立一覧DTO(クライアント向け)
     */
    protected MenuThemeListItem convertToMenuThemeListItem(
            MenuContentsEntity.MenuThemeResultEntity menuTheme, Long menuId) {
        // A null theme gives a null item rather than an error. Callers that add the result to a
        // list will therefore hold a null entry.
        MenuThemeListItem menuThemeListItem = null;
        if (menuTheme != null) {
            menuThemeListItem = new MenuThemeListItem();
            menuThemeListItem.menuId = menuId;
            menuThemeListItem.menuThemeId = menuTheme.menuThemeId;
            menuThemeListItem.menuThemeType = menuTheme.menuThemeType;
            // Recipes are converted with the full field mapping from convertToMenuRecipeListItem,
            // unlike the lighter mapping in the list overload below.
            menuThemeListItem.menuRecipeListItemList = convertToMenuRecipeItemList(menuTheme.recipe);
        }
        return menuThemeListItem;
    }

    /**
     * 献立アイテムリストのapiメッセージをクライアント向けDTOへ変換する メソッド
     *
     * @param recipeList レスポンスの献立アイテムリスト
     * @return 献立アイテムリストのクライアント向けDTO
     */
    protected List<MenuRecipeListItem> convertToMenuRecipeItemList(
            List<MenuContentsEntity.MenuRecipeResultEntity> recipeList) {
        List<MenuRecipeListItem> recipeListItems;
        // レスポンスが null もしくは、該当アイテムリストがない場合は空で返す
        if (recipeList == null || recipeList.isEmpty()) {
            recipeListItems = Collections.emptyList();
        } else {
            recipeListItems = new ArrayList<>();
            // A null recipe entry becomes a null item, so the output always has the same size and
            // order as a non-empty input.
            for (MenuContentsEntity.MenuRecipeResultEntity item : recipeList) {
                recipeListItems.add(convertToMenuRecipeListItem(item));
            }
        }
        return recipeListItems;
    }

    /**
     * 献立アイテムapiメッセージをクライアント向けDTOへ変換する メソッド
     *
     * @param recipe 献立アイテム情報のentity
     * @return 献立アイテム情報のクライアント向けDTO
     */
    protected MenuRecipeListItem convertToMenuRecipeListItem(
            MenuContentsEntity.MenuRecipeResultEntity recipe) {
        MenuRecipeListItem recipeListItem = null;
        if (recipe != null) {
            recipeListItem = new MenuRecipeListItem();
            recipeListItem.menuRecipeType = recipe.menuRecipeType;
            recipeListItem.menuFoodName = recipe.menuFoodName;
            recipeListItem.recipeFoodImage = recipe.recipeFoodImage;
            recipeListItem.menuRecipeName = recipe.menuRecipeName;
            recipeListItem.recipeId = recipe.recipeId;
            recipeListItem.recipeTitle = recipe.recipeTitle;
            // Three fields are renamed here: recipeMaterialNames becomes recipeMaterials, nickname
            // becomes ownerNickName and reportCount becomes reportNum.
            recipeListItem.recipeMaterials = recipe.recipeMaterialNames;
            recipeListItem.ownerNickName = recipe.nickname;
            recipeListItem.reportNum = recipe.reportCount;
        }
        return recipeListItem;
    }

    /**
     * カテゴリ名を取得する。小分類、中分類、大分類の順で判定する
     *
     * @param category カテゴリ情報
     * @return カテゴリ名(デフォルトでは大分類)
     */
    protected String getCategoryName(CategoryListEntity.CategoryListResultEntity category) {
        // The IDs decide which name is used, not the names themselves. With small ID 5 and medium
        // ID 3 the small name is returned. With only medium ID 3 the medium name is returned. With
        // neither, the large name is returned, even if the chosen name is null.
        String categoryName = category.categoryLargeName;
        if (category.categorySmallId != null) {
            categoryName = category.categorySmallName;
        } else if (category.categoryMediumId != null) {
            categoryName = category.categoryMediumName;
        }
        return categoryName;
    }

    /**
     * 最新の旬な献立情報を、キャッシュへ保存
     *
     * @param menuThemeListItems 最新の旬な献立情報
     */
    protected void writeLatestFirstMenuThemeListCache(List<MenuThemeListItem> menuThemeListItems) {
        // The key must match the one read in getLatestFirstMenuThemeList exactly; otherwise the
        // cache is written but never found.
        cacheDao.writeCacheFile("cacheLatestFirstMenuThemeList",
                new MenuThemeListItem.Cache(menuThemeListItems));
    }

    /**
     * カテゴリ大分類一覧のキャッシュを書き込む メソッド
     *
     * @param menuCategoryListItems 保存するカテゴリ大分類一覧データ
     */
    protected void writeMenuLargeCategoryListCache(List<CategoryListItem> menuCategoryListItems) {
        // The key must match the one read in getMenuCategoryList's top-level branch exactly;
        // otherwise that list is fetched from the API on every subscription.
        cacheDao.writeCacheFile("cacheMenuLargeCategoryList",
                new CategoryListItem.Cache(menuCategoryListItems));
    }

    /**
     * 献立一覧を取得
     *
     * @param page       ページ数
     * @param categoryId カテゴリID
     * @param keyword    キーワード
     * @param status     ステータス
     * @return 献立一覧のエンティティ
     */
    public Observable<MenuThemeListEntity> getMenuThemeList(Integer page, Long categoryId,
            String keyword, MenuThemeStatus status) {

        // A null status leaves the code null, so the request carries no status filter.
        Short code = null;
        if (status != null) {
            code = status.code;
        }

        // The entity is passed on unconverted after the error check. The public list overload of
        // convertToMenuThemeListItem can turn its result list into DTOs.
        return pubApi.getMenuThemeList(page, categoryId, keyword, code)
                .map(new Func1<MenuThemeListEntity, MenuThemeListEntity>() {
                    @Override
                    public MenuThemeListEntity call(MenuThemeListEntity entity) {
                        RecipeApiUtil.checkError(entity);
                        return entity;
                    }
                });
    }

    /**
     * 献立一覧DTO(クライアント向け)へ変換する メソッド
     *
     * @param result 献立コンテンツの情報
     * @return 献立一覧DTO(クライアント向け)
     */
    public List<MenuThemeListItem> convertToMenuThemeListItem(
            List<MenuThemeListEntity.MenuThemeResultEntity> result) {
        List<MenuThemeListItem> menuThemeListItems;
        // レスポンスが null もしくは、該当リストがない場合は空で返す
        if (result == null || result.isEmpty()) {
            menuThemeListItems = Collections.emptyList();
        } else {
            menuThemeListItems = new ArrayList<>();
            for (MenuThemeListEntity.MenuThemeResultEntity item : result) {
                MenuThemeListItem menuThemeListItem = new MenuThemeListItem();
                menuThemeListItem.menuId = item.menuId;
                menuThemeListItem.menuThemeId = item.menuThemeId;
                menuThemeListItem.menuThemeType = item.menuThemeType;

                // A fresh mutable list is created for every item, even one with no recipes, so the
                // result never holds a null recipe list.
                menuThemeListItem.menuRecipeListItemList = new ArrayList<>();

                // Precondition: each item's recipe list must be non-null, as it is iterated
                // without a check. Only food name, recipe type and food image are copied here, so
                // recipe ID, title and the other fields stay unset.
                for (MenuContentsEntity.MenuRecipeResultEntity recipe : item.recipe) {
                    MenuRecipeListItem menuRecipeListItem = new MenuRecipeListItem();
                    menuRecipeListItem.menuFoodName = recipe.menuFoodName;
                    menuRecipeListItem.menuRecipeType = recipe.menuRecipeType;
                    menuRecipeListItem.recipeFoodImage = recipe.recipeFoodImage;
                    menuThemeListItem.menuRecipeListItemList.add(menuRecipeListItem);
                }
                menuThemeListItems.add(menuThemeListItem);
            }
        }
        return menuThemeListItems;
    }


    public Observable<MenuThemeStatus> getMenuThemeListStatus() {

        // The preference is read at subscription time, and whatever the preference DAO returns is
        // emitted, including null.
        return Observable.<MenuThemeStatus>create(new Observable.OnSubscribe<MenuThemeStatus>() {
            @Override
            public void call(Subscriber<? super MenuThemeStatus> subscriber) {
                // 保存済みのステータス取得
                MenuThemeStatus status = RecipePrefDaoFactory.getParamPrefDao()
                        .getMenuThemeListStatus();
                subscriber.onNext(status);
                subscriber.onCompleted();

            }
        });

    }

    /**
     * Nothing is saved until the returned observable is subscribed, so calling this method alone
     * writes no preference. The emitted Boolean is exactly what saveMenuThemeListStatus returned.
     */
    public Observable<Boolean> saveMenuThemeListStatus(final MenuThemeStatus menuThemeStatus) {

        return Observable.<Boolean>create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {

                Boolean result = RecipePrefDaoFactory.getParamPrefDao()
                        .saveMenuThemeListStatus(menuThemeStatus);

                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        });
    }

}
