/*
 * Loads a category's ranking screen. It first shows a loading message. It then subscribes to the
 * category's first page of popular-recent recipes and to its category list, merges both through
 * RankingCombiner, and hands the result to RankingSubscriber on the main thread. The view field is
 * package-visible so those helpers reach it through the presenter.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.categoryranking;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.CategoryListItem;
import jp.co.valvilio.recipe.domain.logic.category.CategoryLogic;
import jp.co.valvilio.recipe.domain.logic.search.SearchRecipeLogic;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CategoryRankingPresenter {
    static final String TAG = CategoryRankingPresenter.class.getSimpleName();
    private CategoryLogic categoryLogic;
    private SearchRecipeLogic searchRecipeLogic;

    CategoryRankingView view;

    public CategoryRankingPresenter(CategoryRankingView view) {
        this.view = view;
        categoryLogic = new CategoryLogic();
        searchRecipeLogic = new SearchRecipeLogic();
    }

    /**
     * Loading is shown before subscribing. The returned Subscription lets the caller cancel the
     * request.
     */
    public Subscription loadRanking(final CategoryListItem category){
        view.showLoading(R.string.Mes0001);

        // zip waits for one item from each source; toList collapses the category stream into a
        // single list. Work is subscribed on the io scheduler and delivered on the Android main
        // thread.
        return Observable.zip(
                searchRecipeLogic.searchCategoryRecipe(1, category.categoryCode, RecipePubApi.SearchRecipeSort.PopularRecent)
                , categoryLogic.getCategoryList(category.categoryCode).toList()
                , new RankingCombiner(this))
                .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RankingSubscriber(this));
    }
}
