/*
 * Shows the first page of a keyword search started by loadInitialSearchPage. The list is shown
 * under PUBLISH status together with the total count from the response header and the converted
 * results. The search subscribe and unsubscribe actions show and hide the loading indicator.
 */
package jp.co.valvilio.recipe.presentation.recipeeditlist;

import android.util.Log;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.values.RecipeEditStatus;
import jp.co.valvilio.recipe.infrastructure.entity.net.SearchRecipeEntity;

import rx.Observer;

class InitialSearchSubscriber implements Observer {

    final RecipeEditListPresenter presenter;

    InitialSearchSubscriber(RecipeEditListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.w(presenter.TAG, "loadInitialSearchPage error", e);
        // The message of an IllegalArgumentException goes to showSearchError as is. Any other
        // failure uses showErrorToast with Mes0012.
        if (e instanceof IllegalArgumentException) {
            presenter.view.showSearchError(e.getMessage());
        } else {
            presenter.view.showErrorToast(R.string.Mes0012);
        }
    }

    @Override
    public void onNext(Object t) {
        showInitialSearchPage((SearchRecipeEntity) t);
    }

    public void showInitialSearchPage(SearchRecipeEntity searchRecipeEntity) {
        // Search results are always shown under PUBLISH, whatever status the list had before.
        presenter.view.showStatus(RecipeEditStatus.PUBLISH);
        // The count comes from the response header, not from the size of this page's results.
        presenter.view.showCount(searchRecipeEntity.header.count);
        presenter.view.showRecipeList(presenter.editListLogic.convertToRecipeSearchItemList(searchRecipeEntity.result));
    }
}
