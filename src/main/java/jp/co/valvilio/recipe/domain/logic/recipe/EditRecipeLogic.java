/*
 * Wraps the recipe editing calls of a remote API as RxJava Observables and converts between the
 * API's response entities and the editor's own item objects. Most methods take the current
 * UserSession, fail early with an IllegalStateException when it is not logged in, build a private
 * API client from its access token, and pass every response through RecipeApiUtil.checkError in a
 * map step. The image upload and category suggestion methods use a public API client created once
 * per instance and take no session; the uploads take a token argument instead. getRecipeEditInfo
 * also reads cached category data so that category items can carry their small category names. The
 * last two methods read and write a saved CategoryTab in the preference store rather than calling
 * the network.
 */
package jp.co.valvilio.recipe.domain.logic.recipe;

import android.text.TextUtils;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.valvilio.recipe.activity.CategoryTab;
import jp.co.valvilio.recipe.domain.dto.RecipeMaterialDto;
import jp.co.valvilio.recipe.domain.entity.RecipeEditCategorySelectItem;
import jp.co.valvilio.recipe.domain.entity.RecipeEditCategorySuggestItem;
import jp.co.valvilio.recipe.domain.entity.RecipeEditInfo;
import jp.co.valvilio.recipe.domain.entity.RecipeEditMaterialItem;
import jp.co.valvilio.recipe.domain.entity.RecipeEditProcessItem;
import jp.co.valvilio.recipe.domain.entity.RecipeEditProductItem;
import jp.co.valvilio.recipe.e.UserSession;
import jp.co.valvilio.recipe.util.CommonUtils;
import jp.co.valvilio.recipe.infrastructure.entity.net.ApiVersion;
import jp.co.valvilio.recipe.infrastructure.entity.net.CategoryEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.CategorySuggestEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.CategorySuggestEntity.CategorySuggestResultEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeApiEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeDetailEditEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeDetailEditEntity.RecipeDetailResultEntity.Article.Products;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeIssueTokenEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.RegisterRecipeEntity;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeApiFactory;
import jp.co.valvilio.recipe.infrastructure.manager.RecipePrefDaoFactory;
import jp.co.valvilio.recipe.infrastructure.net.RecipePrvApi;
import jp.co.valvilio.recipe.infrastructure.net.RecipePrvApi.RegisterFromDv;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi.CategoryType;
import jp.co.valvilio.recipe.infrastructure.pref.CategoryPrefDao;
import jp.co.valvilio.recipe.infrastructure.util.RecipeApiUtil;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class EditRecipeLogic {

    private static final String TAG = EditRecipeLogic.class.getSimpleName();
    /**
     * Client for the calls that need no access token: both image uploads and the category
     * suggestion; created once when the logic object is built.
     */
    private RecipePubApi recipePubApi = RecipeApiFactory.createRecipePubApi();
    /**
     * Preference store for cached category data; getRecipeEditInfo reads it to look up small
     * category names by id.
     */
    CategoryPrefDao categoryDao = RecipePrefDaoFactory.getCategoryPrefDao();

    /**
     * Loads a recipe and converts it into a RecipeEditInfo for the editor: plain article fields
     * are copied, category ids are parsed and matched against cached names, and materials, steps
     * and products become editor item lists. The conversion runs inside map, so any exception
     * raised there, including one from checkError, reaches the subscriber as onError and not as a
     * thrown exception.
     */
    public Observable<RecipeEditInfo> getRecipeEditInfo(final Long recipeId) {
        UserSession userSession = UserSession.getInstance();
        if (!userSession.isLoggedIn()) {
            // Nothing is requested when the user is not logged in; the failure is only seen once
            // the returned Observable is subscribed.
            return Observable.error(new IllegalStateException());
        }
        RecipePrvApi recipePrvApi = RecipeApiFactory.createRecipePrvApi(userSession.accessToken);
        return recipePrvApi.getRecipeDetail(recipeId)
                .map(new Func1<RecipeDetailEditEntity, RecipeEditInfo>() {
                    @Override
                    public RecipeEditInfo call(RecipeDetailEditEntity entity) {
                        // The cache is read on each response, not once per logic object, so
                        // category data saved after this object was built is still used.
                        CategoryEntity category = categoryDao.load().entity;
                        // With no cached category data the list is empty and the name lookup below
                        // finds no match for any item.
                        List<CategoryEntity.Category> smalls = category == null ? Collections.EMPTY_LIST : category.result.small;

                        // Runs before any field of the result is read, so an error response is
                        // reported before the conversion touches its fields.
                        RecipeApiUtil.checkError(entity);
                        RecipeEditInfo recipeEditInfo = new RecipeEditInfo();

                        recipeEditInfo.recipeId = entity.result.article.recipe_id;
                        recipeEditInfo.recipeStatus = RecipeEditInfo.RecipeStatus.get(entity.result.article.recipe_status.intValue());
                        recipeEditInfo.recipeTitle = entity.result.article.recipe_title;
                        recipeEditInfo.foodName = entity.result.article.food_name;
                        recipeEditInfo.foodImagePath = entity.result.article.food_image_path;
                        recipeEditInfo.recipeHistory = entity.result.article.recipe_history;
                        recipeEditInfo.recipeAdvice = entity.result.article.recipe_advice;
                        recipeEditInfo.timeId = entity.result.article.recipe_indication_id;
                        recipeEditInfo.costId = entity.result.article.recipe_cost_id;
                        recipeEditInfo.sceneIds = entity.result.article.recipe_scene_id;
                        recipeEditInfo.recipeDescription = entity.result.article.recipe_description;
                        recipeEditInfo.tag1 = entity.result.article.tag1;
                        recipeEditInfo.tag2 = entity.result.article.tag2;
                        recipeEditInfo.tag3 = entity.result.article.tag3;
                        recipeEditInfo.tag4 = entity.result.article.tag4;
                        recipeEditInfo.productWord1 = entity.result.article.product_word_1;
                        recipeEditInfo.productWord2 = entity.result.article.product_word_2;
                        recipeEditInfo.productWord3 = entity.result.article.product_word_3;
                        recipeEditInfo.productWord4 = entity.result.article.product_word_4;
                        recipeEditInfo.publishDay = entity.result.article.recipe_publishday;

                        recipeEditInfo.categoryItems = new ArrayList<>();
                        // The main category comes first in categoryItems and is only added when
                        // all three ids pass CommonUtils.isInteger; Long.valueOf then parses each
                        // id, so "12" becomes 12L.
                        if (CommonUtils.isInteger(entity.result.article.category_large_id)
                                && CommonUtils.isInteger(entity.result.article.category_medium_id)
                                && CommonUtils.isInteger(entity.result.article.category_small_id)) {
                            RecipeEditCategorySelectItem firstItem = new RecipeEditCategorySelectItem();
                            firstItem.categoryLargeId = Long.valueOf(entity.result.article.category_large_id);
                            firstItem.categoryMediumId = Long.valueOf(entity.result.article.category_medium_id);
                            firstItem.categorySmallId = Long.valueOf(entity.result.article.category_small_id);
                            recipeEditInfo.categoryItems.add(firstItem);
                        }

                        // Sub categories are appended after the main one in the order the response
                        // gives them; any entry with a non-integer id is skipped without an error.
                        if (entity.result.article.sub_categories != null) {
                            for (RecipeDetailEditEntity.RecipeDetailResultEntity.Article.SubCategories subCategory : entity.result.article.sub_categories) {
                                if (CommonUtils.isInteger(subCategory.category_large_id)
                                        && CommonUtils.isInteger(subCategory.category_medium_id)
                                        && CommonUtils.isInteger(subCategory.category_small_id)) {
                                    RecipeEditCategorySelectItem otherItem = new RecipeEditCategorySelectItem();
                                    otherItem.categoryLargeId = Long.valueOf(subCategory.category_large_id);
                                    otherItem.categoryMediumId = Long.valueOf(subCategory.category_medium_id);
                                    otherItem.categorySmallId = Long.valueOf(subCategory.category_small_id);
                                    recipeEditInfo.categoryItems.add(otherItem);
                                }
                            }
                        }
                        // Fill in small category names; drop items whose small category is unknown
                        for (Iterator<RecipeEditCategorySelectItem> iterator = recipeEditInfo.categoryItems.iterator(); iterator.hasNext(); ) {
                            RecipeEditCategorySelectItem categorySelectItem = iterator.next();
                            for (CategoryEntity.Category item : smalls) {
                                // The int category_id is compared with the small id narrowed to
                                // int; for example categorySmallId 305L matches a cached category
                                // whose category_id is 305.
                                if (item.category_id == categorySelectItem.categorySmallId.intValue()) {
                                    categorySelectItem.categorySmallName = item.category_name;
                                    break;
                                }
                            }
                            // TextUtils.isEmpty treats null and "" alike, so an item is dropped
                            // both when no cached name matched and when the matched name is empty.
                            if (TextUtils.isEmpty(categorySelectItem.categorySmallName)) {
                                iterator.remove();
                            }
                        }

                        recipeEditInfo.materialDto = new RecipeMaterialDto();
                        recipeEditInfo.materialDto.servingFor = entity.result.material.serving_for;
                        recipeEditInfo.materialDto.items = new ArrayList<>();
                        // Only the material name and quantity are kept, in server order; the
                        // serving count is stored once on the DTO.
                        for (RecipeDetailEditEntity.RecipeDetailResultEntity.Material.MaterialList item : entity.result.material.list) {
                            RecipeEditMaterialItem materialItem = new RecipeEditMaterialItem();
                            materialItem.materialName = item.material_name;
                            materialItem.quantity = item.quantity;
                            recipeEditInfo.materialDto.items.add(materialItem);
                        }

                        recipeEditInfo.processItems = new ArrayList<>();
                        // Step sequence numbers are assigned by position starting at 1, not read
                        // from the response; three steps become 1, 2 and 3 while each keeps its
                        // server processId.
                        int i = 1;
                        for (RecipeDetailEditEntity.RecipeDetailResultEntity.Process item : entity.result.process) {
                            RecipeEditProcessItem processItem = new RecipeEditProcessItem();
                            processItem.processId = item.recipe_process_id;
                            processItem.sequence = i++;
                            processItem.process = item.process;
                            processItem.processImageUrl = item.process_image_path;
                            recipeEditInfo.processItems.add(processItem);
                        }

                        recipeEditInfo.productItems = new ArrayList<>();
                        // Only the title and image of each product are copied into the editor
                        // item.
                        for (Products item : entity.result.article.products) {
                            RecipeEditProductItem productItem = new RecipeEditProductItem();
                            productItem.productTitle = item.product_title;
                            productItem.productImage = item.product_image;

                            recipeEditInfo.productItems.add(productItem);
                        }

                        return recipeEditInfo;
                    }
                });
    }

    /**
     * Sends the editable article fields of info in one request. info is changed in place: zero
     * time, cost and category ids become null before the request, a null sceneIds becomes an empty
     * list, and after a response passes checkError the null ids are set back to 0. If the request
     * fails or checkError throws, the restoring step does not run and those ids stay null in info.
     */
    public Observable<RecipeApiEntity> updateRecipe(final RecipeEditInfo info) {
        UserSession userSession = UserSession.getInstance();
        if (!userSession.isLoggedIn()) {
            return Observable.error(new IllegalStateException());
        }
        RecipePrvApi recipePrvApi = RecipeApiFactory.createRecipePrvApi(userSession.accessToken);
        // 0 stands for "not set"; send such values as null
        if (info.timeId != null && info.timeId == 0L) {
            info.timeId = null;
        }
        if (info.costId != null && info.costId == 0L) {
            info.costId = null;
        }
        if (info.categoryLargeId != null && info.categoryLargeId == 0L) {
            info.categoryLargeId = null;
        }
        if (info.categoryMediumId != null && info.categoryMediumId == 0L) {
            info.categoryMediumId = null;
        }
        if (info.categorySmallId != null && info.categorySmallId == 0L) {
            info.categorySmallId = null;
        }

        // Scene ids are sent as indexed form fields; sceneIds [5, 9] become recipe_scene_id[0]=5
        // and recipe_scene_id[1]=9. Locale.US keeps the index digits ASCII whatever the device
        // locale.
        Map<String, String> sceneIdsParams = new HashMap<>();
        int i = 0;
        // The empty list is written back into info, so the caller sees an empty list rather than
        // null afterwards.
        if (info.sceneIds == null) {
            info.sceneIds = new ArrayList<>();
        }
        for (Long sceneId : info.sceneIds) {
            sceneIdsParams.put(String.format(Locale.US, "recipe_scene_id[%d]", i), sceneId.toString());
            i++;
        }
        // Category ids are sent here as single large, medium and small values, separate from the
        // indexed list that updateRecipeCategory sends.
        return recipePrvApi.updateRecipe(
                info.recipeId,
                info.recipeTitle,
                info.foodName,
                info.recipeHistory,
                info.recipeAdvice,
                info.timeId,
                info.costId,
                sceneIdsParams,
                info.recipeDescription, info.tag1,
                info.tag2,
                info.tag3,
                info.tag4,
                info.productWord1,
                info.productWord2,
                info.productWord3,
                info.productWord4,
                info.categoryLargeId,
                info.categoryMediumId,
                info.categorySmallId,
                ApiVersion.v2)
                .map(new Func1<RecipeApiEntity, RecipeApiEntity>() {
                    @Override
                    public RecipeApiEntity call(RecipeApiEntity entity) {
                        // Placed before the restoring map so that the zeros are only put back
                        // after the response passes the check.
                        RecipeApiUtil.checkError(entity);
                        return entity;
                    }
                })
                .map(new Func1<RecipeApiEntity, RecipeApiEntity>() {
                    // This step sees any null id, including one that was null in info before the
                    // call, and turns it into 0L; info leaves this method with no null time, cost
                    // or category id only on success.
                    @Override
                    public RecipeApiEntity call(RecipeApiEntity entity) {
                        // Restore the "not set" values to 0
                        if (info.timeId == null) {
                            info.timeId = 0L;
                        }
                        if (info.costId == null) {
                            info.costId = 0L;
                        }
                        if (info.categoryLargeId == null) {
                            info.categoryLargeId = 0L;
                        }
                        if (info.categoryMediumId == null) {
                            info.categoryMediumId = 0L;
                        }
                        if (info.categorySmallId == null) {
                            info.categorySmallId = 0L;
                        }
                        return entity;
                    }
                });
    }

    /**
     * Creates a new recipe from a title and a RegisterFromDv value and emits the whole
     * RegisterRecipeEntity once it passes checkError; a logged-out session gives an
     * IllegalStateException before any request.
     */
    public Observable<RegisterRecipeEntity> postRecipeTitle(final String title, final RegisterFromDv registerFromDv) {
        UserSession userSession = UserSession.getInstance();
        if (!userSession.isLoggedIn()) {
            return Observable.error(new IllegalStateException());
        }
        RecipePrvApi recipePrvApi = RecipeApiFactory.createRecipePrvApi(userSession.accessToken);
        return recipePrvApi.addRecipe(title, registerFromDv).map(new Func1<RegisterRecipeEntity, RegisterRecipeEntity>() {

            @Override
            public RegisterRecipeEntity call(RegisterRecipeEntity registerRecipeEntity) {
                RecipeApiUtil.checkError(registerRecipeEntity);
                return registerRecipeEntity;
            }
        });
    }

    /**
     * Publishes the recipe with the given id; the response is emitted unchanged once checkError
     * has run on it.
     */
    public Observable<RecipeApiEntity> publishRecipe(final Long recipeId) {
        UserSession userSession = UserSession.getInstance();
        if (!userSession.isLoggedIn()) {
            return Observable.error(new IllegalStateException());
        }
        RecipePrvApi recipePrvApi = RecipeApiFactory.createRecipePrvApi(userSession.accessToken);
        return recipePrvApi.publishRecipe(recipeId).map(new Func1<RecipeApiEntity, RecipeApiEntity>() {
            @Override
            public RecipeApiEntity call(RecipeApiEntity recipeApiEntity) {
                RecipeApiUtil.checkError(recipeApiEntity);
                return recipeApiEntity;
            }
        });
    }

    /**
     * Deletes the recipe with the given id, following the same session check and checkError step
     * as publishRecipe.
     */
    public Observable<RecipeApiEntity> deleteRecipe(final Long recipeId) {
        UserSession userSession = UserSession.getInstance();
        if (!userSession.isLoggedIn()) {
            return Observable.error(new IllegalStateException());
        }
        RecipePrvApi recipePrvApi = RecipeApiFactory.createRecipePrvApi(userSession.accessToken);
        return recipePrvApi.deleteRecipe(recipeId).map(new Func1<RecipeApiEntity, RecipeApiEntity>() {
            @Override
            public RecipeApiEntity call(RecipeApiEntity recipeApiEntity) {
                RecipeApiUtil.checkError(recipeApiEntity);
                return recipeApiEntity;
            }
        });
    }

    /**
     * Requests a token for the recipe and emits only result.token rather than the whole entity.
     * postRecipeImage and postProcessImage take a token argument in place of the session's access
     * token.
     */
    public Observable<String> issueImageToken(final Long recipeId) {
        UserSession userSession = UserSession.getInstance();
        if (!userSession.isLoggedIn()) {
            return Observable.error(new IllegalStateException());
        }
        RecipePrvApi recipePrvApi = RecipeApiFactory.createRecipePrvApi(userSession.accessToken);
        return recipePrvApi.issueToken(recipeId).map(new Func1<RecipeIssueTokenEntity, String>() {
            @Override
            public String call(RecipeIssueTokenEntity recipeIssueTokenEntity) {
                RecipeApiUtil.checkError(recipeIssueTokenEntity);
                return recipeIssueTokenEntity.result.token;
            }
        });
    }

    /**
     * Uploads the file as the recipe's main image with the media type image/jpeg whatever the
     * file's real format; no login check is made, only the token argument is sent with the
     * request.
     */
    public Observable<RecipeApiEntity> postRecipeImage(final Long recipeId, final String token, File imageFile) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), imageFile);
        return recipePubApi.postRecipeImage(recipeId, token, requestBody).map(new Func1<RecipeApiEntity, RecipeApiEntity>() {
            @Override
            public RecipeApiEntity call(RecipeApiEntity recipeApiEntity) {
                RecipeApiUtil.checkError(recipeApiEntity);
                return recipeApiEntity;
            }
        });
    }

    /**
     * Deletes the recipe's main image through the private client; logged-out sessions fail before
     * any request.
     */
    public Observable<RecipeApiEntity> deleteRecipeImage(final Long recipeId) {
        UserSession userSession = UserSession.getInstance();
        if (!userSession.isLoggedIn()) {
            return Observable.error(new IllegalStateException());
        }
        RecipePrvApi recipePrvApi = RecipeApiFactory.createRecipePrvApi(userSession.accessToken);
        return recipePrvApi.deleteRecipeImage(recipeId).map(new Func1<RecipeApiEntity, RecipeApiEntity>() {
            @Override
            public RecipeApiEntity call(RecipeApiEntity recipeApiEntity) {
                RecipeApiUtil.checkError(recipeApiEntity);
                return recipeApiEntity;
            }
        });
    }

    /**
     * Sends the text and image of every step as indexed fields, with the index taken from the
     * step's position in items. Both keys are written for each item, so process[i] and
     * process_image_url[i] always describe the same step.
     */
    public Observable<RecipeApiEntity> updateRecipeProcess(final Long recipeId, List<RecipeEditProcessItem> items) {
        UserSession userSession = UserSession.getInstance();
        if (!userSession.isLoggedIn()) {
            return Observable.error(new IllegalStateException());
        }
        RecipePrvApi recipePrvApi = RecipeApiFactory.createRecipePrvApi(userSession.accessToken);
        Map<String, String> fieldMap = new HashMap<>();
        int i = 0;
        for (RecipeEditProcessItem item : items) {
            String imageParamKey = String.format(Locale.US, "process_image_url[%d]", i);
            // A step with no image still gets an empty process_image_url entry so that the indices
            // stay paired; otherwise the value is what CommonUtils.getFileName returns for the
            // stored URL, not the URL itself.
            if (TextUtils.isEmpty(item.processImageUrl)) {
                fieldMap.put(imageParamKey, "");
            } else {
                fieldMap.put(imageParamKey, CommonUtils.getFileName(item.processImageUrl));
            }
            // The step text goes through CommonUtils.emptyIfBlank before being sent.
            fieldMap.put(String.format(Locale.US, "process[%d]", i), CommonUtils.emptyIfBlank(item.process));
            i++;
        }
        return recipePrvApi.updateRecipeProcess(recipeId, fieldMap).map(new Func1<RecipeApiEntity, RecipeApiEntity>() {
            @Override
            public RecipeApiEntity call(RecipeApiEntity recipeApiEntity) {
                RecipeApiUtil.checkError(recipeApiEntity);
                return recipeApiEntity;
            }
        });
    }

    /**
     * Sends the new step order as indexed process_id fields in list order.
     */
    public Observable<RecipeApiEntity> updateRecipeProcessOrder(final Long recipeId, List<RecipeEditProcessItem> items) {
        UserSession userSession = UserSession.getInstance();
        if (!userSession.isLoggedIn()) {
            return Observable.error(new IllegalStateException());
        }
        RecipePrvApi recipePrvApi = RecipeApiFactory.createRecipePrvApi(userSession.accessToken);
        Map<String, String> fieldMap = new HashMap<>();
        int i = 0;
        for (RecipeEditProcessItem item : items) {
            // The index only advances for steps that have a processId, so steps not yet saved are
            // left out without gaps; ids [10, null, 12] become process_id[0]=10 and
            // process_id[1]=12.
            if (item.processId != null) {
                fieldMap.put(String.format(Locale.US, "process_id[%d]", i++), item.processId.toString());
            }
        }
        return recipePrvApi.moveRecipeProcess(recipeId, fieldMap).map(new Func1<RecipeApiEntity, RecipeApiEntity>() {
            @Override
            public RecipeApiEntity call(RecipeApiEntity recipeApiEntity) {
                RecipeApiUtil.checkError(recipeApiEntity);
                return recipeApiEntity;
            }
        });
    }

    /**
     * Uploads an image for one step, sent as image/jpeg; index is passed through unchanged, and,
     * like the main image upload, no login check is made.
     */
    public Observable<RecipeApiEntity> postProcessImage(final Long recipeId, final String token, int index, File imageFile) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), imageFile);
        return recipePubApi.postRecipeProcessImage(recipeId, token, index, requestBody).map(new Func1<RecipeApiEntity, RecipeApiEntity>() {
            @Override
            public RecipeApiEntity call(RecipeApiEntity recipeApiEntity) {
                RecipeApiUtil.checkError(recipeApiEntity);
                return recipeApiEntity;
            }
        });
    }

    /**
     * Sends servingFor as its own argument and each material as a material_name[i] and quantity[i]
     * pair in list order, both values passed through CommonUtils.emptyIfBlank.
     */
    public Observable<RecipeApiEntity> updateRecipeMaterial(Long recipeId, RecipeMaterialDto dto) {
        UserSession userSession = UserSession.getInstance();
        if (!userSession.isLoggedIn()) {
            return Observable.error(new IllegalStateException());
        }
        RecipePrvApi recipePrvApi = RecipeApiFactory.createRecipePrvApi(userSession.accessToken);
        Map<String, String> fieldMap = new HashMap<>();
        int i = 0;
        // The loop reads dto.items directly, so dto and its items list must be non-null before
        // this is called.
        for (RecipeEditMaterialItem item : dto.items) {
            fieldMap.put(String.format(Locale.US, "material_name[%d]", i), CommonUtils.emptyIfBlank(item.materialName));
            fieldMap.put(String.format(Locale.US, "quantity[%d]", i), CommonUtils.emptyIfBlank(item.quantity));
            i++;
        }
        return recipePrvApi.updateRecipeMaterial(recipeId, dto.servingFor, fieldMap).map(new Func1<RecipeApiEntity, RecipeApiEntity>() {
            @Override
            public RecipeApiEntity call(RecipeApiEntity recipeApiEntity) {
                RecipeApiUtil.checkError(recipeApiEntity);
                return recipeApiEntity;
            }
        });
    }

    /**
     * Asks the public client for category suggestions matching the keyword; the CategoryType
     * argument is sent as its value field whatever constant is passed.
     */
    public Observable<CategorySuggestEntity> getCategorySuggest(String keyword, CategoryType categorySmallInactive) {
        return recipePubApi.getCategorySuggest(keyword, categorySmallInactive.value).map(new Func1<CategorySuggestEntity, CategorySuggestEntity>() {
            @Override
            public CategorySuggestEntity call(CategorySuggestEntity categorySuggestEntity) {
                RecipeApiUtil.checkError(categorySuggestEntity);
                return categorySuggestEntity;
            }
        });
    }

    /**
     * Copies the four category fields of each suggestion into editor items, one item per entry in
     * the same order. For null or empty input it returns Collections.EMPTY_LIST, which is
     * immutable: a caller adding to that result gets an UnsupportedOperationException.
     */
    public List<RecipeEditCategorySuggestItem> convertToSuggestCategoryItemList(List<CategorySuggestResultEntity> data) {
        if (data == null || data.isEmpty()) {
            return Collections.EMPTY_LIST;
        }
        List<RecipeEditCategorySuggestItem> suggestItems = new ArrayList<>();
        for (CategorySuggestResultEntity item : data) {
            RecipeEditCategorySuggestItem suggestItem = new RecipeEditCategorySuggestItem();
            suggestItem.category_large_id = item.category_large_id;
            suggestItem.category_medium_id = item.category_medium_id;
            suggestItem.category_small_id = item.category_small_id;
            suggestItem.category_small_name = item.category_small_name;
            suggestItems.add(suggestItem);
        }
        return suggestItems;
    }

    /**
     * Replaces the recipe's categories with the given list. Each item becomes three fields with
     * the same index, so a list of two items yields six fields from category_large_id[0] to
     * category_small_id[1].
     */
    public Observable<RecipeApiEntity> updateRecipeCategory(Long recipeId, List<RecipeEditCategorySelectItem> categorySelectItems) {
        UserSession userSession = UserSession.getInstance();
        if (!userSession.isLoggedIn()) {
            return Observable.error(new IllegalStateException());
        }
        Map<String, String> params = new HashMap<>();
        // The parameters are built before the client is created; an empty list sends no category
        // fields at all, and each of the three ids must be non-null because toString is called on
        // it.
        for (int i = 0; i < categorySelectItems.size(); i++) {
            RecipeEditCategorySelectItem item = categorySelectItems.get(i);
            params.put(String.format(Locale.US, "category_large_id[%d]", i), item.categoryLargeId.toString());
            params.put(String.format(Locale.US, "category_medium_id[%d]", i), item.categoryMediumId.toString());
            params.put(String.format(Locale.US, "category_small_id[%d]", i), item.categorySmallId.toString());
        }

        RecipePrvApi prvApi = RecipeApiFactory.createRecipePrvApi(userSession.accessToken);
        return prvApi.updateRecipeCategory(recipeId, params)
                .map(new Func1<RecipeApiEntity, RecipeApiEntity>() {
                    @Override
                    public RecipeApiEntity call(RecipeApiEntity recipeApiEntity) {
                        RecipeApiUtil.checkError(recipeApiEntity);
                        return recipeApiEntity;
                    }
                });
    }

    /**
     * Reads the saved tab name on subscription, not when this method is called, and emits the
     * matching CategoryTab or null when nothing is saved, then completes.
     */
    public Observable<CategoryTab> getTab4CategoryEdit() {
        return Observable.create(new Observable.OnSubscribe<CategoryTab>() {
            @Override
            public void call(Subscriber<? super CategoryTab> subscriber) {
                String tabName = RecipePrefDaoFactory.getParamPrefDao().getTab4CategoryEdit();
                // CategoryTab.valueOf throws IllegalArgumentException for a saved name that
                // matches no constant.
                subscriber.onNext(tabName != null ? CategoryTab.valueOf(tabName) : null);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Saves the tab on subscription and emits the Boolean that saveTab4CategoryEdit returns, then
     * completes; nothing is written unless the Observable is subscribed.
     */
    public Observable<Boolean> saveTab4CategoryEdit(final CategoryTab categoryTab) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                subscriber.onNext(RecipePrefDaoFactory.getParamPrefDao().saveTab4CategoryEdit(categoryTab));
                subscriber.onCompleted();
            }
        });
    }
}
