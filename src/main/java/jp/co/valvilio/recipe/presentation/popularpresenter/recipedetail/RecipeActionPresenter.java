/*
 * Starts the user actions on the recipe detail screen: removing a favorite, loading related
 * recipes by keyword, loading a user's recipes and saving a stamp. Each method runs its logic call
 * on the io scheduler, delivers results on the Android main thread and hands them to a dedicated
 * subscriber that calls back into view. The caller gets the Subscription and can unsubscribe with
 * it.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.recipedetail;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.logic.favorite.FavoriteRecipeLogic;
import jp.co.valvilio.recipe.domain.logic.search.SearchRecipeLogic;
import jp.co.valvilio.recipe.domain.logic.stamp.StampLogic;
import jp.co.valvilio.recipe.domain.logic.userRecipeResult.UserRecipeResultLogic;
import jp.co.valvilio.recipe.domain.values.StampType;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecipeActionPresenter {
    /**
     * Tag for the Log calls made by this presenter's subscribers.
     */
    static final String logTag = RecipeActionPresenter.class.getSimpleName();

    private FavoriteRecipeLogic favoriteLogic;
    private SearchRecipeLogic searchLogic;
    private StampLogic stampLogic;
    private UserRecipeResultLogic userRecipeLogic;

    /**
     * Package-private so that the subscribers in this package can call the view directly.
     */
    RecipeActionView view;

    public RecipeActionPresenter(RecipeActionView view)  {
        this.view = view;

        favoriteLogic = new FavoriteRecipeLogic();
        searchLogic = new SearchRecipeLogic();
        stampLogic = new StampLogic();
        userRecipeLogic = new UserRecipeResultLogic();
    }

    public Subscription deleteFavorite(Long recipeId) {
        // The loading message is shown before subscribing. FavoriteDeleteSubscriber hides it with
        // hideLoading on completion, but on error it calls hideProgress instead.
        view.showLoading(R.string.Mes0003);
        return favoriteLogic.deleteFavoriteRecipe(recipeId).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new FavoriteDeleteSubscriber(this));
    }

    public Subscription loadRelatedRecipes(String keyword) {
        // Always requests page 1, sorted by PopularRecent.
        return searchLogic.searchCategoryRecipe(1, keyword,
                                                RecipePubApi.SearchRecipeSort.PopularRecent)
                          .subscribeOn(Schedulers.io())
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribe(new RelatedRecipeSubscriber(this));
    }

    public Subscription loadUserRecipes(Long userId) {
        // As with related recipes, only page 1 of this user's recipes is fetched, sorted by
        // PopularRecent.
        return userRecipeLogic.getMyRecipe(1, userId,
                                           RecipePubApi.SearchRecipeSort.PopularRecent)
                              .subscribeOn(Schedulers.io())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(new UserRecipesSubscriber(this));
    }

    public Subscription saveStamp(Long recipeId, StampType type) {
        // No loading message is shown here; StampSaveSubscriber only shows the stamp or reports
        // the error.
        return stampLogic.saveStamp(recipeId, type).subscribeOn(Schedulers.io())
                         .observeOn(AndroidSchedulers.mainThread())
                         .subscribe(new StampSaveSubscriber(this));
    }

}
