/*
 * Runs the recipe edit screen's loading, saving, publishing, deleting and category-tree work as
 * RxJava chains and reports results to a RecipeEditView. Most public methods share one shape: the
 * logic call is subscribed on the io scheduler and observed on the Android main thread, one action
 * runs on subscribe and another on unsubscribe, and a subscriber built with a request code
 * delivers the outcome. The save and upload methods start from registerRecipeTitle, so an optional
 * title post runs before their own step in the same chain. Helpers in this package use the
 * presenter's package-private view and logic fields.
 */
package jp.co.valvilio.recipe.presentation.edit;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.recipe.activity.CategoryTab;
import jp.co.valvilio.recipe.activity.RecipeApiRequest;
import jp.co.valvilio.recipe.domain.entity.RecipeEditCategoryListItem;
import jp.co.valvilio.recipe.domain.entity.RecipeEditCategorySelectItem;
import jp.co.valvilio.recipe.domain.entity.RecipeEditInfo;
import jp.co.valvilio.recipe.domain.logic.android.ImageGalleryLogic;
import jp.co.valvilio.recipe.domain.logic.category.CategoryLogic;
import jp.co.valvilio.recipe.domain.logic.master.CodeMasterLogic;
import jp.co.valvilio.recipe.domain.logic.recipe.EditRecipeLogic;
import jp.co.valvilio.recipe.infrastructure.net.RecipePrvApi;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecipeEditPresenter {
    /**
     * Log tag shared with the package's subscribers, which log their errors under it.
     */
    static final String logTag = RecipeEditPresenter.class.getSimpleName();
    /**
     * Package-private so the helper actions and subscribers in this package can call the view;
     * assigned once in the constructor.
     */
    RecipeEditView view;
    EditRecipeLogic editRecipeLogic;
    CodeMasterLogic codeMasterLogic;
    ImageGalleryLogic imageGalleryLogic;
    /**
     * Each presenter creates its own four logic objects; helpers reach them directly, as
     * CategoryItemFunc does with categoryLogic.
     */
    CategoryLogic categoryLogic;

    public RecipeEditPresenter(RecipeEditView view) {
        this.view = view;
        editRecipeLogic = new EditRecipeLogic();
        codeMasterLogic = new CodeMasterLogic();
        imageGalleryLogic = new ImageGalleryLogic();
        categoryLogic = new CategoryLogic();
    }

    /**
     * The result arrives as one RecipeEditInfo that also carries the master data.
     */
    public Subscription loadRecipeEdit(int requestCode, Long recipeId) {
        // zip subscribes to both sources and waits for one item from each before
        // MergeRecipeMasterFunc joins them; if either errors, the whole chain errors. Because
        // doOnSubscribe sits below subscribeOn, its action runs on the thread that calls this
        // method, before the io work; the doOnUnsubscribe action runs when the subscriber finishes
        // or the returned Subscription is cancelled.
        return Observable.zip(editRecipeLogic.getRecipeEditInfo(recipeId),
                codeMasterLogic.getRecipeMaster(),
                new MergeRecipeMasterFunc(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnUnsubscribe(new HideCategoryProgressAction(this))
                .doOnSubscribe(new ShowSaveCompleteMessage(this))
                .subscribe(new GetRecipeInfoSubscriber(this, requestCode, recipeId));
    }

    public Subscription loadRecipeMaster(int requestCode) {
        // Same shape with only the master source, so the subscriber receives the master result
        // itself rather than a RecipeEditInfo.
        return codeMasterLogic.getRecipeMaster()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnUnsubscribe(new HideLoadingAfterSave(this))
                .doOnSubscribe(new ShowFoodImageLimitErrorAction(this))
                .subscribe(new FetchCodeMasterSubscriber(this, requestCode));
    }

    // Posts the recipe title first when requested, otherwise passes the edit info through unchanged.
    protected Observable<RecipeEditInfo> registerRecipeTitle(RecipeEditInfo editInfo, boolean triggerPostRecipe) {
        // In the posting branch flatMap replaces the title response with whatever
        // ApplyRecipeIdFunc returns for editInfo; in the other branch Observable.just emits
        // editInfo at once. Either way callers chain one Observable and need no branch of their
        // own.
        return triggerPostRecipe ? editRecipeLogic
                .postRecipeTitle(editInfo.recipeTitle, RecipePrvApi.RegisterFromDv.android)
                .flatMap(new ApplyRecipeIdFunc(this, editInfo)) : Observable.just(editInfo);
    }


    public Subscription saveRecipe(int requestCode, RecipeEditInfo recipeEditInfo, boolean triggerPostRecipe) {
        // The title post and UpdateRecipeFunc run in one chain, so a failed post skips the update
        // and goes straight to the subscriber's onError.
        return registerRecipeTitle(recipeEditInfo, triggerPostRecipe)
                .flatMap(new UpdateRecipeFunc(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new ShowSavingMessage(this))
                .doOnUnsubscribe(new HideLoadingAfterSubscribe(this))
                .subscribe(new SaveRecipeSubscriber(this, requestCode, recipeEditInfo));
    }

    public Subscription publishRecipe(Long recipeId) {
        // The request code comes from RecipeApiRequest.PUBLISH_RECIPE instead of a parameter, so
        // the view must match that code to recognise the publish result.
        final int requestCode = RecipeApiRequest.PUBLISH_RECIPE.getRequestCode();
        return editRecipeLogic.publishRecipe(recipeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new ShowDeletingMessage(this))
                .doOnUnsubscribe(new HideLoadingAfterPublish(this))
                .subscribe(new PublishRecipeSubscriber(this, requestCode));
    }

    public Subscription deleteRecipe(int requestCode, Long recipeId) {
        // Takes an existing recipe id only and never posts a title.
        return editRecipeLogic.deleteRecipe(recipeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new ShowSearchingMessage(this))
                .doOnUnsubscribe(new HideLoadingAfterDelete(this))
                .subscribe(new DeleteRecipeSubscriber(this, requestCode));
    }

    public CategoryTab getTab4CategoryEdit() {
        // Blocks the calling thread until the logic emits; single() throws if the source emits no
        // item or more than one.
        return editRecipeLogic.getTab4CategoryEdit().toBlocking().single();
    }

    public Boolean saveTab4CategoryEdit(CategoryTab from) {
        // Same blocking single() read as getTab4CategoryEdit, returning the logic's Boolean.
        return editRecipeLogic.saveTab4CategoryEdit(from).toBlocking().single();
    }

    public Subscription searchCategory(final int requestCode, String word, final List<RecipeEditCategorySelectItem> selectedItems) {
        // Suggestions are requested at the Small level only; each item the suggestion source emits
        // goes through MarkSelectedSuggestionsFunc with selectedItems, and flatMap merges the
        // resulting streams.
        return editRecipeLogic
                .getCategorySuggest(word, RecipePubApi.CategoryType.Small)
                .flatMap(new MarkSelectedSuggestionsFunc(this, selectedItems))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new ShowPublishCompleteMessage(this))
                .doOnUnsubscribe(new HideLoadingAfterSearch(this))
                .subscribe(new SearchSuggestSubscriber(this, requestCode));
    }

    public Subscription loadLargeCategories(int requestCode) {
        // CategoryItemMapper maps each Large entity and toList gathers them, so the subscriber
        // gets one list in a single onNext, or an empty list when there are none.
        return categoryLogic
                .getCategoryEntity(RecipePubApi.CategoryType.Large)
                .map(new CategoryItemMapper(this))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new ShowWarningAction(this))
                .doOnUnsubscribe(new HideProgressAction(this))
                .subscribe(new CategoryListSubscriber(this, requestCode));
    }

    public Subscription expandCategory(int requestCode,
                                       final int position,
                                       final RecipeEditCategoryListItem expandTarget,
                                       final ArrayList<RecipeEditCategoryListItem> treeCategories,
                                       final List<RecipeEditCategorySelectItem> selectedItems) {
        // createCategoryCode selects the child list of expandTarget; each child passes through
        // CategoryItemFunc, ChildCategoryMapper and SelectedCategoryMarker in that order before
        // toList collects them. The subscriber also receives the tree list, the position and the
        // target along with the request code.
        return categoryLogic
                .getCategoryList(expandTarget.createCategoryCode())
                .map(new CategoryItemFunc(this))
                .map(new ChildCategoryMapper(this, expandTarget))
                .map(new SelectedCategoryMarker(this, selectedItems))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new ShowWarningOnErrorAction(this))
                .doOnUnsubscribe(new HideListProgressAction(this))
                .subscribe(new ExpandCategorySubscriber(this, treeCategories, position, expandTarget, requestCode));
    }

    public Subscription collapseCategory(int requestCode,
                                         final RecipeEditCategoryListItem collapseTarget,
                                         final ArrayList<RecipeEditCategoryListItem> treeCategories) {
        // Observable.from reads treeCategories only when the chain is subscribed on the io thread,
        // so the list should stay unchanged until the result arrives. toList builds a new list for
        // the subscriber; treeCategories itself is not modified here.
        return Observable.from(treeCategories)
                .filter(new CollapseCategoryFilter(this, collapseTarget))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new CollapseCategoryShowAction(this))
                .doOnUnsubscribe(new CollapseCategoryHideAction(this))
                .subscribe(new CollapseCategorySubscriber(this, requestCode));
    }

    public Subscription updateRecipeCategory(int requestCode, RecipeEditInfo recipeEditInfo, boolean triggerPostRecipe) {
        // After the optional title post, UpdateRecipeCategoryFunc saves the edit info's category
        // items, and SaveCategorySubscriber then reports recipeEditInfo to the view.
        return registerRecipeTitle(recipeEditInfo, triggerPostRecipe)
                .flatMap(new UpdateRecipeCategoryFunc(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new SaveCategoryShowAction(this))
                .doOnUnsubscribe(new SaveCategoryHideAction(this))
                .subscribe(new SaveCategorySubscriber(this, requestCode, recipeEditInfo));
    }

    public Subscription saveRecipeStep(int requestCode, RecipeEditInfo recipeEditInfo, boolean triggerPostRecipe) {
        // Same flow as saveRecipe, with UpdateMaterialFunc as the update step and
        // SaveMaterialSubscriber reporting.
        return registerRecipeTitle(recipeEditInfo, triggerPostRecipe)
                .flatMap(new UpdateMaterialFunc(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new ShowMaterialErrorAction(this))
                .doOnUnsubscribe(new HideMaterialProgressAction(this))
                .subscribe(new SaveMaterialSubscriber(this, requestCode, recipeEditInfo));
    }

    public Subscription saveRecipeDetail(int requestCode, RecipeEditInfo recipeEditInfo, boolean triggerPostRecipe) {
        // Same flow, with UpdateProcessFunc as the update step.
        return registerRecipeTitle(recipeEditInfo, triggerPostRecipe)
                .flatMap(new UpdateProcessFunc(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new ShowProcessErrorAction(this))
                .doOnUnsubscribe(new HideProcessProgressAction(this))
                .subscribe(new SaveProcessSubscriber(this, requestCode, recipeEditInfo));
    }

    public Subscription saveRecipeImage(int requestCode, RecipeEditInfo recipeEditInfo, boolean triggerPostRecipe) {
        // Same flow, with UpdateProcessWithReloadFunc as the update step and
        // SaveProcessNextSubscriber reporting.
        return registerRecipeTitle(recipeEditInfo, triggerPostRecipe)
                .flatMap(new UpdateProcessWithReloadFunc(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new ShowCodeMasterErrorAction(this))
                .doOnUnsubscribe(new HideCodeMasterProgressAction(this))
                .subscribe(new SaveProcessNextSubscriber(this, requestCode, recipeEditInfo));
    }

    public Subscription saveRecipeMaterial(int requestCode, RecipeEditInfo recipeEditInfo, boolean triggerPostRecipe) {
        // Same flow, with UpdateProcessOrderFunc as the update step.
        return registerRecipeTitle(recipeEditInfo, triggerPostRecipe)
                .flatMap(new UpdateProcessOrderFunc(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new ShowRecipeInfoErrorAction(this))
                .doOnUnsubscribe(new HideRecipeInfoProgressAction(this))
                .subscribe(new SaveProcessOrderSubscriber(this, requestCode, recipeEditInfo));
    }

    public Subscription uploadRecipeImage(int requestCode, RecipeEditInfo recipeEditInfo, Uri imageUri, boolean triggerPostRecipe) {
        // imageUri is handed to SaveFoodImageFunc, which runs after the optional title post; this
        // subscriber is given only the request code, not the edit info.
        return registerRecipeTitle(recipeEditInfo, triggerPostRecipe)
                .flatMap(new SaveFoodImageFunc(this, imageUri))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new ShowFoodImageErrorAction(this))
                .doOnUnsubscribe(new HideFoodImageProgressAction(this))
                .subscribe(new SaveFoodImageSubscriber(this, requestCode));
    }

    public Subscription deleteRecipeImage(int requestCode, Long recipeId) {
        // Works from the recipe id alone, without the title step.
        return editRecipeLogic.deleteRecipeImage(recipeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new ShowDeleteFoodErrorAction(this))
                .doOnUnsubscribe(new HideDeleteFoodProgressAction(this))
                .subscribe(new DeleteFoodImageSubscriber(this, requestCode));
    }

    public Subscription uploadRecipeImageAt(int requestCode, RecipeEditInfo recipeEditInfo, Uri imageUri, int index, boolean triggerPostRecipe) {
        // Like uploadRecipeImage, but index is passed with imageUri to SaveProcessImageFunc.
        return registerRecipeTitle(recipeEditInfo, triggerPostRecipe)
                .flatMap(new SaveProcessImageFunc(this, imageUri, index))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new ShowSaveFoodErrorAction(this))
                .doOnUnsubscribe(new HideSaveFoodProgressAction(this))
                .subscribe(new SaveFoodImageStoredSubscriber(this, requestCode));
    }
}
