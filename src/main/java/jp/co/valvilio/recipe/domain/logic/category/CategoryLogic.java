/*
 * Reads the recipe category tree and category responses and turns them into RxJava 1 streams of UI
 * items. checkCategoryCache fetches the full tree from the public API and stores it in preferences
 * together with its version and an hour stamp. getCategoryEntity reads that stored tree, and the
 * selection methods filter it by level and id. Suggest, list and seasonal RSS responses are each
 * mapped into CategoryListItem objects by an overload of toCategoryListItem, which fills in ids,
 * names, a dash-joined code and an omit flag. isCategoryOmit and isCategoryConsistency block on
 * the stored tree, so when no tree is stored yet they can trigger a network fetch and hold the
 * calling thread until it ends.
 */
package jp.co.valvilio.recipe.domain.logic.category;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.valvilio.recipe.domain.entity.CategoryItem;
import jp.co.valvilio.recipe.domain.entity.CategoryListItem;
import jp.co.valvilio.recipe.util.CategoryUtil;
import jp.co.valvilio.recipe.util.CommonUtils;
import jp.co.valvilio.recipe.util.DateUtil;
import jp.co.valvilio.recipe.infrastructure.cache.CacheDao;
import jp.co.valvilio.recipe.infrastructure.entity.net.ApiVersion;
import jp.co.valvilio.recipe.infrastructure.entity.net.CategoryEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.CategoryHeaderInfoEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.CategoryListEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.CategorySuggestEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeAppInfoEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.SeasonCategoryRssEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.SeasonCategoryRssEntity.SeasonCategoryRssItemEntity;
import jp.co.valvilio.recipe.infrastructure.entity.pref.CategoryPrefEntity;
import jp.co.valvilio.recipe.infrastructure.exception.RecipeApiException;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeApiFactory;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeCacheDaoFactory;
import jp.co.valvilio.recipe.infrastructure.manager.RecipePrefDaoFactory;
import jp.co.valvilio.recipe.infrastructure.net.RecipeHttpApi;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi.CategorySort;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi.CategoryType;
import jp.co.valvilio.recipe.infrastructure.pref.CategoryPrefDao;
import jp.co.valvilio.recipe.infrastructure.util.RecipeApiUtil;
import jp.co.valvilio.recipe.infrastructure.util.RecipeApiUtil.STATUS;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.functions.FuncN;

/**
 * カテゴリ系ロジック
 */
public class CategoryLogic {
    /**
     * Log tag, used only for the debug message written when a seasonal category code is skipped.
     */
    static final String TAG = CategoryLogic.class.getSimpleName();

    /**
     * Each instance builds its clients and stores from the factories. pubApi serves the app info,
     * tree, suggest, list and header calls. categoryDao holds the stored tree with its version and
     * hour stamp.
     */
    RecipePubApi pubApi = RecipeApiFactory.createRecipePubApi();
    CategoryPrefDao categoryDao = RecipePrefDaoFactory.getCategoryPrefDao();

    /**
     * httpApi is used only for the seasonal RSS feed. cacheDao holds the header info files, one
     * per category code.
     */
    private RecipeHttpApi httpApi = RecipeApiFactory.createRecipeHttpApi();
    CacheDao cacheDao = RecipeCacheDaoFactory.getCacheDao();

    /**
     * アプリ基本情報が返す最新のカテゴリバージョンを踏まえて、
     * 必要な場合にカテゴリをキャッシュ更新する。
     *
     * カテゴリキャッシュが有効期間内の場合、再取得もしない。
     *
     * 最新のカテゴリバージョンがnullの場合は更新しない。
     */
    public Observable<CategoryEntity> checkCategoryCache() {
        // The chain reads category_version from app info and then picks either the stored tree or
        // a fresh fetch. If the server reports the same version as the stored one and the stored
        // stamp is within one hour, the stored tree is emitted with no category call. A different
        // version, or an older stamp, forces a full fetch that overwrites the store.
        return pubApi.getAppInfo()
                .map(new Func1<RecipeAppInfoEntity, String>() {
                    @Override
                    public String call(RecipeAppInfoEntity entity) {
                        return entity.result.category_version;
                    }
                })
                .flatMap(new Func1<String, Observable<CategoryEntity>>() {
                    @Override
                    public Observable<CategoryEntity> call(final String version) {
                        CategoryPrefEntity prefEntity = categoryDao.load();

                        // A null version emits a single null item instead of completing empty, so
                        // subscribers must accept a null item; getCategoryEntity turns it into an
                        // empty stream.
                        if (version == null) {
                            // 最新のカテゴリバージョンがnullの場合は更新しない
                            return Observable.just(null);
                        }
                        // cacheEntity stays null unless the version matches and DateUtil.isWithin
                        // accepts the stored date for one hour. If either test fails, the tree is
                        // fetched again.
                        CategoryEntity cacheEntity = null;
                        if (version.equals(prefEntity.version)) {
                            if (DateUtil.isWithin(prefEntity.date, 1, TimeUnit.HOURS)) {
                                // キャッシュ有効期限内のため、カテゴリAPIで取得しない
                                cacheEntity = prefEntity.entity;
                            }
                        }
                        if (cacheEntity == null) {
                            // 取得したバージョンと違うか、有効期限切れの場合は強制更新された
                            return pubApi.getCategory(CategoryType.All, CategorySort.OrderNo, ApiVersion.v2)
                                    .map(new Func1<CategoryEntity, CategoryEntity>() {
                                        @Override
                                        public CategoryEntity call(CategoryEntity entity) {
                                            // The response passes RecipeApiUtil.checkError before
                                            // anything is stored, so if that call throws, the
                                            // previous stored tree is left in place.
                                            RecipeApiUtil.checkError(entity);

                                            // A new pref entity replaces the old one whole. The
                                            // saved version is the one taken from app info, not
                                            // anything read from the category response.
                                            CategoryPrefEntity prefEntity = new CategoryPrefEntity();
                                            prefEntity.version = version;
                                            // The stamp is truncated to the hour by
                                            // DateUtil.truncatedNow. The one-hour test in
                                            // checkCategoryCache is measured from this truncated
                                            // stamp, not from the exact save time.
                                            prefEntity.date = DateUtil.truncatedNow(TimeUnit.HOURS);
                                            prefEntity.entity = entity;

                                            // キャッシュ更新
                                            categoryDao.save(prefEntity);

                                            // カテゴリを返す
                                            return entity;
                                        }
                                    });
                        } else {
                            // バージョンが一致し、有効期限内なので返す。
                            return Observable.just(cacheEntity);
                        }
                    }
                });
    }

    /**
     * 指定種別のカテゴリを取り出す
     */
    public Observable<CategoryEntity.Category> getCategoryEntity(final CategoryType categoryType) {

        // Observable.create delays the preference read until subscription, so each subscriber sees
        // the currently stored tree.
        return Observable.create(new Observable.OnSubscribe<CategoryPrefEntity>() {
            @Override
            public void call(Subscriber<? super CategoryPrefEntity> subscriber) {
                subscriber.onNext(categoryDao.load());
                subscriber.onCompleted();
            }
        })
                .flatMap(new Func1<CategoryPrefEntity, Observable<CategoryEntity>>() {
                    @Override
                    public Observable<CategoryEntity> call(CategoryPrefEntity categoryPrefEntity) {
                        // A stored tree is used as-is, with no version or age check. Only a
                        // missing tree goes through checkCategoryCache, which may then fetch from
                        // the network.
                        return (categoryPrefEntity.entity == null) ? checkCategoryCache() : Observable.just(categoryPrefEntity.entity);
                    }
                })
                .flatMap(new Func1<CategoryEntity, Observable<CategoryEntity.Category>>() {
                    @Override
                    public Observable<CategoryEntity.Category> call(CategoryEntity entity) {
                        if (entity == null) {
                            return Observable.empty();
                        }
                        // Emits the list for the requested level. The default branch, reached for
                        // All, concatenates label, large, medium and small in that order.
                        switch (categoryType) {
                            case Label:
                                return Observable.from(entity.result.label);
                            case Large:
                                return Observable.from(entity.result.large);
                            case Medium:
                                return Observable.from(entity.result.medium);
                            case Small:
                                return Observable.from(entity.result.small);
                            default:
                                List<CategoryEntity.Category> list = new ArrayList<CategoryEntity.Category>();
                                list.addAll(entity.result.label);
                                list.addAll(entity.result.large);
                                list.addAll(entity.result.medium);
                                list.addAll(entity.result.small);
                                return Observable.from(list);
                        }
                    }
                });
    }

    /**
     * カテゴリリストを取得
     */
    public Observable<CategoryItem> getSelectCategoryList(final CategoryType categoryType, final Long categoryId) {
        // Only three combinations are accepted. Large with a null id lists every large category.
        // Medium with a large id lists that category's children. Small with a medium id lists that
        // category's children. Any other combination returns an error observable instead of
        // throwing.
        if (categoryType == CategoryType.All
                || categoryType == CategoryType.Label
                || (categoryType == CategoryType.Large && categoryId != null)
                || (categoryType == CategoryType.Medium && categoryId == null)
                || (categoryType == CategoryType.Small && categoryId == null)) {
            return Observable.error(new IllegalStateException("invalid parameter categoryType:" + categoryType + ",categoryId:" + categoryId));
        }
        return getCategoryEntity(categoryType).filter(new Func1<CategoryEntity.Category, Boolean>() {
            @Override
            public Boolean call(CategoryEntity.Category category) {
                // Large keeps every element. The other levels compare parent_category_id with the
                // given id by int value; the check above guarantees categoryId is non-null here.
                // For example, Small with id 15 keeps only small categories whose parent is 15.
                return CategoryType.Large == categoryType || category.parent_category_id.intValue() == categoryId.intValue();
            }
        }).map(new Func1<CategoryEntity.Category, CategoryItem>() {

            @Override
            public CategoryItem call(CategoryEntity.Category category) {
                // The int category_id is widened to long to fit the CategoryItem constructor.
                return new CategoryItem((long) category.category_id, category.category_name);
            }
        });
    }

    /**
     * 指定IDのカテゴリを取得
     */
    public Observable<CategoryEntity.Category> getSelectCategory(final CategoryType categoryType, final Long categoryId) {
        // Rejects All and a null id. Label is accepted, and the seasonal chain relies on that to
        // look up label names.
        if (categoryType == CategoryType.All || categoryId == null) {
            return Observable.error(new IllegalStateException("invalid parameter categoryType:" + categoryType + ",categoryId:" + categoryId));
        }
        return getCategoryEntity(categoryType)
                .filter(new Func1<CategoryEntity.Category, Boolean>() {
                    @Override
                    public Boolean call(CategoryEntity.Category category) {
                        // Emits each category of that level whose id matches. Callers use single()
                        // or zip, which expect one match.
                        return category.category_id == categoryId;
                    }
                });
    }

    /**
     * 検索キーワードよりカテゴリサジェスト情報を取得
     */
    public Observable<CategoryListItem> getCategorySuggest(String keyWord) {
        // Suggestions are requested with the value of CategoryType.All. The error check runs
        // before any result is converted.
        return pubApi.getCategorySuggest(keyWord, CategoryType.All.value)
                .map(new Func1<CategorySuggestEntity, CategorySuggestEntity>() {
                    @Override
                    public CategorySuggestEntity call(CategorySuggestEntity categorySuggestEntity) {
                        RecipeApiUtil.checkError(categorySuggestEntity);
                        return categorySuggestEntity;
                    }
                })
                .flatMap(new Func1<CategorySuggestEntity, Observable<CategoryListItem>>() {
                    @Override
                    public Observable<CategoryListItem> call(CategorySuggestEntity categorySuggestEntity) {
                        return toCategoryListItem(categorySuggestEntity);
                    }
                });
    }

    /**
     * ModelオブジェクトへConvert
     */
    protected Observable<CategoryListItem> toCategoryListItem(CategorySuggestEntity entity) {
        // Converts each suggest result one by one; an empty result list gives an empty stream.
        return Observable.from(entity.result)
                .map(new Func1<CategorySuggestEntity.CategorySuggestResultEntity, CategoryListItem>() {
                    @Override
                    public CategoryListItem call(CategorySuggestEntity.CategorySuggestResultEntity entity) {
                        CategoryListItem item = new CategoryListItem();

                        item.categoryLabelId = entity.category_label_id;
                        item.categoryLabelName = entity.category_label_name;

                        item.categoryLargeId = entity.category_large_id;
                        item.categoryLargeName = entity.category_large_name;

                        item.categoryMediumId = entity.category_medium_id;
                        item.categoryMediumName = entity.category_medium_name;

                        item.categorySmallId = entity.category_small_id;
                        item.categorySmallName = entity.category_small_name;

                        // The code and the name are derived only after every id is copied, because
                        // both read those ids from the item.
                        item.categoryCode = getCategoryCode(item);
                        item.categoryName = getCategoryName(item);

                        // categoryImagePath stays unset when CommonUtils.isNoImageUrl accepts the
                        // icon path.
                        if (!CommonUtils.isNoImageUrl(entity.category_icon_path)) {
                            item.categoryImagePath = entity.category_icon_path;
                        }

                        // isCategoryOmit blocks here once per element, so converting a large
                        // response waits on the stored tree for each item.
                        item.isCategoryOmit = isCategoryOmit(item);
                        return item;
                    }
                });

    }

    /**
     * カテゴリコード生成
     */
    protected String getCategoryCode(CategoryListItem item) {
        // Joins the ids from the large level down, skipping null levels. For example, large 10,
        // medium 15 and small 30 give "10-15-30", and large 10 with medium 15 and no small gives
        // "10-15".
        StringBuilder sb = new StringBuilder();
        sb.append(item.categoryLargeId);
        if (item.categoryMediumId != null) {
            sb.append("-").append(item.categoryMediumId);
        }
        if (item.categorySmallId != null) {
            sb.append("-").append(item.categorySmallId);
        }
        return sb.toString();
    }

    /**
     * カテゴリ名取得
     */
    protected String getCategoryName(CategoryListItem item) {
        // Returns the name of the deepest level whose id is set. For example, small null and
        // medium 15 return the medium name.
        if (item.categorySmallId != null) {
            return item.categorySmallName;
        }

        if (item.categoryMediumId != null) {
            return item.categoryMediumName;
        }

        return item.categoryLargeName;
    }

    /**
     * カテゴリの省略判定
     */
    public boolean isCategoryOmit(CategoryListItem item) {
        // Returns true only for a medium-level item (medium set, small null) whose medium category
        // has exactly one small child. toList always emits one list, so single() does not fail on
        // no children; an empty list simply gives false.
        if (item.categorySmallId != null || item.categoryMediumId == null)
            return false;
        List<CategoryItem> itemList = getSelectCategoryList(CategoryType.Small,
                item.categoryMediumId).toList().toBlocking().single();
        return itemList.size() == 1;
    }

    /**
     * カテゴリ一覧の取得
     */
    public Observable<CategoryListItem> getCategoryList(String version) {
        // Same shape as the suggest call, with the given version passed straight to the list API.
        return pubApi.getCategoryList(version)
                .map(new Func1<CategoryListEntity, CategoryListEntity>() {
                    @Override
                    public CategoryListEntity call(CategoryListEntity categoryListEntity) {
                        RecipeApiUtil.checkError(categoryListEntity);
                        return categoryListEntity;
                    }
                })
                .flatMap(new Func1<CategoryListEntity, Observable<CategoryListItem>>() {
                    @Override
                    public Observable<CategoryListItem> call(CategoryListEntity categoryListEntity) {
                        return toCategoryListItem(categoryListEntity);
                    }
                });
    }

    /**
     * Mirrors the suggest converter but reads the camelCase fields and uses foodImagePath as the
     * image.
     */
    protected Observable<CategoryListItem> toCategoryListItem(CategoryListEntity entity) {
        return Observable.from(entity.result)
                .map(new Func1<CategoryListEntity.CategoryListResultEntity, CategoryListItem>() {
                    @Override
                    public CategoryListItem call(CategoryListEntity.CategoryListResultEntity entity) {
                        CategoryListItem item = new CategoryListItem();

                        item.categoryLabelId = entity.categoryLabelId;
                        item.categoryLabelName = entity.categoryLabelName;

                        item.categoryLargeId = entity.categoryLargeId;
                        item.categoryLargeName = entity.categoryLargeName;

                        item.categoryMediumId = entity.categoryMediumId;
                        item.categoryMediumName = entity.categoryMediumName;

                        item.categorySmallId = entity.categorySmallId;
                        item.categorySmallName = entity.categorySmallName;

                        item.categoryCode = getCategoryCode(item);
                        item.categoryName = getCategoryName(item);

                        if (!CommonUtils.isNoImageUrl(entity.foodImagePath)) {
                            item.categoryImagePath = entity.foodImagePath;
                        }

                        item.isCategoryOmit = isCategoryOmit(item);

                        return item;
                    }
                });
    }

    /**
     * 季節のカテゴリを取得
     */
    public Observable<CategoryListItem> getSeasonCategory(final int month) {
        // Only the first RSS item whose id equals month is converted. If no item matches, the
        // result is an empty stream.
        return httpApi.getSeasonCategoryRss().flatMap(new Func1<SeasonCategoryRssEntity, Observable<CategoryListItem>>() {
            @Override
            public Observable<CategoryListItem> call(SeasonCategoryRssEntity seasonCategoryRssEntity) {
                for (SeasonCategoryRssItemEntity entity : seasonCategoryRssEntity.item) {
                    if (entity.id == month) {
                        return toCategoryListItem(entity);
                    }
                }
                return Observable.empty();
            }
        });
    }

    protected Observable<CategoryListItem> toCategoryListItem(SeasonCategoryRssItemEntity entity) {
        // The steps are: extract codes from the links, fetch header info for each code, build an
        // item from the code, fill the level names, derive the label id from the large category's
        // parent, then fill the label name. Any lookup that comes back empty drops that item
        // without failing the stream.
        return Observable.just(entity.category)
                .flatMap(new Func1<List<SeasonCategoryRssEntity.SeasonCategoryRssCategoryEntity>, Observable<String>>() {
                    @Override
                    public Observable<String> call(List<SeasonCategoryRssEntity.SeasonCategoryRssCategoryEntity> list) {
                        List<String> r = new ArrayList<String>();
                        // The pattern takes the first run of one to three dash-joined numbers in a
                        // link. For example, a link containing "10-15-30" yields "10-15-30". A
                        // link with no digits contributes no code.
                        Pattern pattern = Pattern.compile("\\d+(-\\d+){0,2}");
                        for (SeasonCategoryRssEntity.SeasonCategoryRssCategoryEntity entity : list) {
                            Matcher m = pattern.matcher(entity.link);
                            if (m.find()) {
                                r.add(m.group());
                            }
                        }
                        return Observable.from(r);
                    }
                })
                .flatMap(new Func1<String, Observable<CategoryHeaderInfoEntity>>() {
                    @Override
                    public Observable<CategoryHeaderInfoEntity> call(String categoryCode) {
                        // Header errors with VALIDATOR_VALUE_ERROR status are logged and dropped,
                        // so one unknown code does not end the stream. Any other error is passed
                        // on and ends the whole stream.
                        return getCategoryHeaderInfo(categoryCode)
                                .onErrorResumeNext(new Func1<Throwable, Observable<? extends CategoryHeaderInfoEntity>>() {
                                    @Override
                                    public Observable<? extends CategoryHeaderInfoEntity> call(Throwable throwable) {
                                        if (throwable instanceof RecipeApiException) {
                                            RecipeApiException e = (RecipeApiException) throwable;
                                            if (e.status.equals(STATUS.VALIDATOR_VALUE_ERROR.code)) {
                                                Log.d(TAG, "invalid category code", e);
                                                return Observable.empty();
                                            }
                                        }
                                        return Observable.error(throwable);
                                    }
                                });
                    }
                })
                .map(new Func1<CategoryHeaderInfoEntity, CategoryListItem>() {
                    @Override
                    public CategoryListItem call(CategoryHeaderInfoEntity headerInfoEntity) {
                        CategoryListItem item = new CategoryListItem();

                        // categoryCode is set on the entity by getCategoryHeaderInfo, both for
                        // fresh responses and before they are cached.
                        item.categoryCode = headerInfoEntity.categoryCode;
                        item.categoryName = headerInfoEntity.result.category_name;

                        if (!CommonUtils.isNoImageUrl(headerInfoEntity.result.food_image_path)) {
                            item.categoryImagePath = headerInfoEntity.result.food_image_path;
                        }

                        item.recipeNum = headerInfoEntity.result.recipe_num;

                        // The switch falls through on purpose. "10-15-30" splits into three keys
                        // and sets small 30, medium 15 and large 10; two keys set medium and
                        // large. The pattern allows at most three parts.
                        String[] keys = item.categoryCode.split("-");
                        switch (keys.length) {
                            case 3:
                                item.categorySmallId = Long.valueOf(keys[2]);
                            case 2:
                                item.categoryMediumId = Long.valueOf(keys[1]);
                            case 1:
                                item.categoryLargeId = Long.valueOf(keys[0]);
                        }
                        return item;
                    }
                })
                .flatMap(new Func1<CategoryListItem, Observable<CategoryListItem>>() {
                    @Override
                    public Observable<CategoryListItem> call(final CategoryListItem item) {
                        // Builds one lookup per level present in the code. Medium is added only
                        // when its id is set, and small only when medium is set as well.
                        List<Observable<CategoryEntity.Category>> obsList = new ArrayList<Observable<CategoryEntity.Category>>();
                        // Large
                        obsList.add(getSelectCategory(CategoryType.Large, item.categoryLargeId));

                        // Medium
                        if (item.categoryMediumId != null) {
                            obsList.add(getSelectCategory(CategoryType.Medium, item.categoryMediumId));

                            // Small
                            if (item.categorySmallId != null) {
                                obsList.add(getSelectCategory(CategoryType.Small, item.categorySmallId));
                            }
                        }
                        // zip emits once after every lookup has emitted, with args in list order:
                        // large, medium, small. The same fall-through therefore fills the names.
                        // If any lookup is empty because its id is unknown, zip completes without
                        // emitting and the item is dropped.
                        return Observable.zip(obsList, new FuncN<CategoryListItem>() {
                            @Override
                            public CategoryListItem call(Object... args) {
                                switch (args.length) {
                                    case 3:
                                        item.categorySmallName = ((CategoryEntity.Category) args[2]).category_name;
                                    case 2:
                                        item.categoryMediumName = ((CategoryEntity.Category) args[1]).category_name;
                                    case 1:
                                        item.categoryLargeName = ((CategoryEntity.Category) args[0]).category_name;
                                }
                                return item;
                            }
                        });
                    }
                })
                .flatMap(new Func1<CategoryListItem, Observable<CategoryListItem>>() {
                    @Override
                    public Observable<CategoryListItem> call(final CategoryListItem item) {
                        // A second large lookup reads parent_category_id, which becomes the label
                        // id. The omit flag is computed only here, once the ids are complete.
                        return getSelectCategory(CategoryType.Large, item.categoryLargeId).map(new Func1<CategoryEntity.Category, CategoryListItem>() {
                            @Override
                            public CategoryListItem call(CategoryEntity.Category category) {
                                item.categoryLabelId = (long) category.parent_category_id.intValue();
                                item.isCategoryOmit = isCategoryOmit(item);
                                return item;
                            }
                        });
                    }
                })
                .flatMap(new Func1<CategoryListItem, Observable<CategoryListItem>>() {
                    @Override
                    public Observable<CategoryListItem> call(final CategoryListItem item) {
                        // Looks up the label name by the derived label id. An unknown label drops
                        // the item.
                        return getSelectCategory(CategoryType.Label, item.categoryLabelId).map(new Func1<CategoryEntity.Category, CategoryListItem>() {
                            @Override
                            public CategoryListItem call(CategoryEntity.Category category) {
                                item.categoryLabelName = category.category_name;
                                return item;
                            }
                        });
                    }
                });
    }

    /**
     * Reads the cache file keyed by Cache.key(categoryCode), delayed until subscription.
     */
    protected Observable<CategoryHeaderInfoEntity> getCategoryHeaderInfo(final String categoryCode) {
        // キャッシュデータ取得
        return Observable.create(new Observable.OnSubscribe<CategoryHeaderInfoEntity.Cache>() {
            @Override
            public void call(Subscriber<? super CategoryHeaderInfoEntity.Cache> subscriber) {
                CategoryHeaderInfoEntity.Cache cache = cacheDao.readCacheFile(
                        CategoryHeaderInfoEntity.Cache.key(categoryCode), CategoryHeaderInfoEntity.Cache.class);
                subscriber.onNext(cache);
                subscriber.onCompleted();
            }
        }).flatMap(new Func1<CategoryHeaderInfoEntity.Cache, Observable<CategoryHeaderInfoEntity>>() {
            @Override
            public Observable<CategoryHeaderInfoEntity> call(CategoryHeaderInfoEntity.Cache cache) {
                // キャッシュ有効性チェック
                if (cache == null || !cache.isValid()) {
                    // A missing or invalid cache entry triggers an API fetch; a valid entry
                    // returns its stored data with no network call.
                    return pubApi.getCategoryHeaderInfo(categoryCode)
                            .map(new Func1<CategoryHeaderInfoEntity, CategoryHeaderInfoEntity>() {
                                @Override
                                public CategoryHeaderInfoEntity call(CategoryHeaderInfoEntity headerInfoEntity) {
                                    RecipeApiUtil.checkError(headerInfoEntity);

                                    // The code is stored on the entity before caching, so a cached
                                    // copy still carries the code that the seasonal chain later
                                    // splits.
                                    headerInfoEntity.categoryCode = categoryCode;
                                    CategoryHeaderInfoEntity.Cache cache = new CategoryHeaderInfoEntity.Cache(headerInfoEntity);
                                    // The cache is written only after checkError has run on the
                                    // response, so if that call throws, nothing is written.
                                    cacheDao.writeCacheFile(CategoryHeaderInfoEntity.Cache.key(categoryCode), cache);

                                    return headerInfoEntity;
                                }
                            });
                } else {
                    // キャッシュをそのまま返す
                    return Observable.just(cache.data);
                }
            }
        });
    }

    /**
     * カテゴリーコードの各階層のカテゴリーが存在し、親子関係が一致するかどうかを判断
     *
     * @param categoryCode カテゴリーコードの文字列。たとえば、小カテゴリー「30」のカテゴリーコードは、"10-15-30"です
     * @return true 各階層のカテゴリーが存在し親子関係が一致する。false それ以外
     */
    public boolean isCategoryConsistency(String categoryCode) {
        // The starting case is the type CategoryUtil.parseCategoryType reports for the code. A
        // null type returns false at once.
        CategoryType parentType = CategoryUtil.parseCategoryType(categoryCode);
        if (parentType == null) {
            return false;
        }
        Long parentId = null;
        Long categoryId = null;
        // The cases fall through on purpose, from Small to Medium to Large, so a small code checks
        // all three levels. For "10-15-30": 30's parent must be 15, then 15's parent must be 10,
        // then 10 must exist. Label, All and other types hit default and return false.
        switch (parentType) {
            case Small:
                categoryId = CategoryUtil.parseCategoryId(CategoryType.Small, categoryCode);
                parentId = CategoryUtil.parseCategoryId(CategoryType.Medium, categoryCode);
                try {
                    // single() throws when no category matches or more than one does. That
                    // exception is caught and gives false, as do an error from getSelectCategory
                    // and a null parentId.
                    CategoryEntity.Category category = getSelectCategory(parentType, categoryId).toBlocking().single();
                    // The parent id is compared as a long against the parsed Long, so equal
                    // numbers match.
                    if (category == null || !parentId.equals(category.parent_category_id.longValue())) {
                        return false;
                    }
                } catch (Exception e) {
                    return false;
                }
            case Medium:
                categoryId = CategoryUtil.parseCategoryId(CategoryType.Medium, categoryCode);
                parentId = CategoryUtil.parseCategoryId(CategoryType.Large, categoryCode);
                try {
                    CategoryEntity.Category category = getSelectCategory(CategoryType.Medium, categoryId).toBlocking().single();
                    if (category == null || !parentId.equals(category.parent_category_id.longValue())) {
                        return false;
                    }
                } catch (Exception e) {
                    return false;
                }
            case Large:
                categoryId = CategoryUtil.parseCategoryId(CategoryType.Large, categoryCode);
                try {
                    CategoryEntity.Category category = getSelectCategory(CategoryType.Large, categoryId).toBlocking().single();
                    if (category == null) {
                        return false;
                    }
                } catch (Exception e) {
                    return false;
                }
                // Reached only when every level checked along the fall-through path has passed.
                return true;
            default:
                return false;
        }
    }
}
