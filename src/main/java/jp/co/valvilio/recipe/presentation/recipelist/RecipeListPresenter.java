/*
 * Drives the recipe list screen: it fetches a page of the user's recipes and reads or saves the
 * popular-sort setting through the domain logic classes. Each call runs its work on the io
 * scheduler and delivers results on the Android main thread to a small subscriber class. Each call
 * returns the Subscription for the caller to manage. The subscribers reach the view through the
 * package-private view field.
 */
package jp.co.valvilio.recipe.presentation.recipelist;

import jp.co.valvilio.recipe.domain.logic.search.SearchRecipeLogic;
import jp.co.valvilio.recipe.domain.logic.userRecipeResult.UserRecipeResultLogic;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecipeListPresenter {
    private static final String TAG = RecipeListPresenter.class.getSimpleName();

    RecipeListView view;
    private UserRecipeResultLogic userRecipeResultLogic;
    private SearchRecipeLogic searchRecipeLogic;

    public RecipeListPresenter(RecipeListView view) {
        this.view = view;
        userRecipeResultLogic = new UserRecipeResultLogic();
        searchRecipeLogic = new SearchRecipeLogic();
    }

    public Subscription loadMyRecipes(Integer page, Long userId, RecipePubApi.SearchRecipeSort searchTag) {
        // The sort is passed both to the query and to RecipeListSubscriber, so the view learns
        // which sort each page of results belongs to.
        return userRecipeResultLogic.getMyRecipe(page, userId, searchTag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RecipeListSubscriber(this, searchTag));
    }

    /**
     * ポピュラーソート状態取得
     *
     * @return subscription
     */
    public Subscription loadPopularSortState() {
        // Only an Action1 is given, so an error from the read raises
        // OnErrorNotImplementedException rather than reaching the view.
        return searchRecipeLogic.isPopularSort().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PopularSortLoadSubscriber(this));
    }

    /**
     * ポピュラーソート状態設定
     *
     * @param isPopularSort ポピュラーソート状態
     * @return subscription
     */
    public Subscription setPopularSort(Boolean isPopularSort) {
        // The requested value also goes to the subscriber, because the view renders that value and
        // not the item the save emits.
        return searchRecipeLogic.setIsPopularSort(isPopularSort).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PopularSortSaveSubscriber(this, isPopularSort));
    }
}
