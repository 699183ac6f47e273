/*
 * Starts the three favorite-screen requests: tag header, recipe list and delete. Each one first
 * updates the loading display, then runs the logic's Observable on the IO scheduler and delivers
 * its results on the Android main thread. Each call gets a new subscriber that holds this
 * presenter and calls back through its package-visible view field. Each method returns the
 * Subscription so the caller can unsubscribe when the screen goes away.
 */
package jp.co.valvilio.recipe.presentation.favorite;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.logic.favorite.FavoriteRecipeLogic;
import jp.co.valvilio.recipe.domain.logic.favorite.FavoriteRecipeTagLogic;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FavoriteRecipePresenter {
    FavoriteView view;
    /**
     * Shared with the three subscriber classes, which log under this tag.
     */
    static final String TAG = FavoriteRecipePresenter.class.getSimpleName();
    private FavoriteRecipeLogic recipeLogic;
    private FavoriteRecipeTagLogic tagLogic;

    public FavoriteRecipePresenter(FavoriteView view) {
        this.view = view;
        this.recipeLogic = new FavoriteRecipeLogic();
        this.tagLogic = new FavoriteRecipeTagLogic();
    }

    /**
     * favoriteTagRefNo is passed to the tag logic unchanged. FavoriteTagSubscriber shows the
     * result as the list header.
     */
    public Subscription loadFavoriteRecipeTags(final Integer favoriteTagRefNo) {
        view.showLoading(R.string.Mes0001);
        return tagLogic.getFavoriteRecipeTag(favoriteTagRefNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FavoriteTagSubscriber(this));
    }

    /**
     * setLoading(true) here is paired with setLoading(false) in FavoriteListSubscriber, on both
     * completion and error.
     */
    public Subscription loadFavoriteRecipeList(final int page, final Integer favoriteTagRefNo) {
        view.setLoading(true);
        return recipeLogic.getFavoriteRecipeList(page, favoriteTagRefNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FavoriteListSubscriber(this));
    }

    /**
     * On success, FavoriteDeleteSubscriber shows a message and then reloads the folder through the
     * view.
     */
    public Subscription deleteFavorite(final Long recipeReNo) {
        view.showLoading(R.string.Mes0003);
        return recipeLogic.deleteFavoriteRecipe(recipeReNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FavoriteDeleteSubscriber(this));
    }
}
