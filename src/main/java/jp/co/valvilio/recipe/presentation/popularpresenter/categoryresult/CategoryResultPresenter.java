/*
 * Loads one page of category recipes together with a promotional recipe and prepends that recipe
 * to the page. The promotional response is reshaped into a search-result item, and its errors
 * become null. A failed promotion request therefore does not fail the load; the page still reaches
 * the view on the main thread.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.categoryresult;

import jp.co.valvilio.recipe.domain.logic.categoryResult.CategoryResultLogic;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CategoryResultPresenter {

    private static final String TAG = CategoryResultPresenter.class.getSimpleName();

    private CategoryResultLogic resultLogic;

    CategoryResultView view;

    public CategoryResultPresenter(CategoryResultView view) {
        this.view = view;
        resultLogic = new CategoryResultLogic();
    }

    public Subscription loadCategoryRecipes(Integer page, String categoryId, RecipePubApi.SearchRecipeSort sort) {
        // zip pairs the first item of each source. A null promotional item is passed on to
        // ResultPrepender, which then leaves the page as it is.
        return Observable.zip(
                        resultLogic.getCategoryRecipe(page, categoryId, sort)
                        , resultLogic.getPromotionalRecipe()
                        .map(new OsusumeResultMapper(this))
                        .onErrorReturn(new ErrorToNullMapper(this))
                , new ResultPrepender(this))
            .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CategoryResultSubscriber(this));
    }
}
