/*
 * Drives the favorite folder screen. It picks a data source by login state, checks folder names
 * before add and edit, and shows a loading message. It then runs each logic call on the io
 * scheduler and delivers the results on the main thread to a dedicated observer. Each observer
 * reports back through the view field, and when add, delete, edit or sync finish without error the
 * view is asked to reload the folders. Rejected or skipped requests return an empty Subscription,
 * so callers can treat every result the same way.
 */
package jp.co.valvilio.recipe.presentation.favoritetag;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.logic.favorite.FavoriteRecipeLogic;
import jp.co.valvilio.recipe.domain.logic.favorite.FavoriteRecipeTagLogic;
import jp.co.valvilio.recipe.e.UserSession;
import jp.co.valvilio.recipe.util.CommonUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class FavoriteRecipeTagPresenter {

    static final String tag = FavoriteRecipeTagPresenter.class.getSimpleName();

    /**
     * Package-private so the observers can call back into the view.
     */
    FavoriteRecipeTagView view;
    private FavoriteRecipeTagLogic tagLogic;
    private FavoriteRecipeLogic recipeLogic;

    public FavoriteRecipeTagPresenter(FavoriteRecipeTagView view) {
        this.view = view;
        recipeLogic = new FavoriteRecipeLogic();
        tagLogic = new FavoriteRecipeTagLogic();
    }

    public Subscription loadFavoriteRecipeTags() {
        // Logged-in users get lists from the tag logic, which are gathered and shown once on
        // completion; otherwise local database items are shown one by one.
        if (UserSession.getInstance().isLoggedIn()) {
            return tagLogic.getFavoriteRecipeTagList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FavoriteRecipeTagListObserver(this));
        } else {
            return tagLogic.getFavoriteRecipeTagInfoFromDb()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FavoriteRecipeTagItemObserver(this));
        }
    }

    public Subscription syncFavoriteRecipes() {
        if (UserSession.getInstance().isLoggedIn()) {
            // Called before subscribing. SyncFavoriteRecipeObserver's onNext reloads the tags, whose
            // list then hides it; onNext does not run on error.
            view.showLoading(R.string.Mes0001);
            return recipeLogic.syncFavoriteRecipe()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SyncFavoriteRecipeObserver(this));
        }
        // Without a login nothing is synced and no loading message is shown.
        return Subscriptions.empty();
    }

    public Subscription addFavoriteRecipeTag(String tagName) {
        // The blank check runs first, so a name that fails both checks gets only the first
        // message; neither case reaches the logic.
        if (CommonUtils.isBlank(tagName)) {
            view.showErrorToast(R.string.alert_err1_add_favorite_folder);
            return Subscriptions.empty();
        } else if (CommonUtils.containsLineBreak(tagName)) {
            view.showErrorToast(R.string.alert_err2_add_favorite_folder);
            return Subscriptions.empty();
        }
        view.showLoading(R.string.Mes0009);
        return tagLogic.addFavoriteRecipeTag(tagName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AddFavoriteRecipeTagObserver(this));
    }

    public Subscription deleteFavoriteRecipeTag(Integer tagId) {
        // Deletion has no client-side check; tagId goes to the logic as given.
        view.showLoading(R.string.Mes0003);
        return tagLogic.deleteFavoriteRecipeTag(tagId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeleteFavoriteRecipeTagObserver(this));
    }

    public Subscription editFavoriteRecipeTag(Integer tagId, String tagName) {
        // Edit reuses the add-folder error messages for the same two checks.
        if (CommonUtils.isBlank(tagName)) {
            view.showErrorToast(R.string.alert_err1_add_favorite_folder);
            return Subscriptions.empty();
        } else if (CommonUtils.containsLineBreak(tagName)) {
            view.showErrorToast(R.string.alert_err2_add_favorite_folder);
            return Subscriptions.empty();
        }
        // Shown only after the checks pass, so a rejected name never shows loading.
        view.showLoading(R.string.Mes0009);
        return tagLogic.editFavoriteRecipeTag(tagId, tagName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EditFavoriteRecipeTagObserver(this));
    }
}
