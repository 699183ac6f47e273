/*
 * Handles follow-up pages of a keyword search from loadSearchPage. Each page's results are
 * converted and shown. An error is logged and shown as a Mes0012 toast, with no special case for
 * IllegalArgumentException.
 */
package jp.co.valvilio.recipe.presentation.recipeeditlist;

import android.util.Log;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.infrastructure.entity.net.SearchRecipeEntity;

import rx.Observer;

class SearchPageSubscriber implements Observer {

    final RecipeEditListPresenter presenter;

    SearchPageSubscriber(RecipeEditListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.w(presenter.TAG, "loadSearchPage error", e);
        presenter.view.showErrorToast(R.string.Mes0012);
    }

    @Override
    public void onNext(Object t) {
        showSearchPage((SearchRecipeEntity) t);
    }

    public void showSearchPage(SearchRecipeEntity searchRecipeEntity) {
        // Unlike the first search page, no count or status is shown here; only this page's items
        // reach the list.
        presenter.view.showRecipeList(presenter.editListLogic.convertToRecipeSearchItemList(
                searchRecipeEntity.result));
        // trackPageView is called only when the page has results. An empty page still goes to
        // showRecipeList.
        if (!searchRecipeEntity.result.isEmpty()) {
            presenter.view.trackPageView();
        }
    }
}
