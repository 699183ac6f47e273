/*
 * Receives the PageData zipped by InitialPageZipFunc for loadInitialPage and shows its status, its
 * per-status counts and its first-page items, in that order. Errors are logged and shown as a
 * Mes0012 toast. Loading is hidden by PageUnsubscribeAction, not here.
 */
package jp.co.valvilio.recipe.presentation.recipeeditlist;

import android.util.Log;

import jp.co.valvilio.recipe.R;

import rx.Observer;

class InitialPageSubscriber implements Observer {

    final RecipeEditListPresenter presenter;

    InitialPageSubscriber(RecipeEditListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.w(presenter.TAG, "loadInitialPage error", e);
        presenter.view.showErrorToast(R.string.Mes0012);
    }

    @Override
    public void onNext(Object t) {
        showInitialPage((PageData) t);
    }

    public void showInitialPage(PageData pageData) {
        presenter.view.showStatus(pageData.status);
        presenter.view.showStatusCounts(pageData.statusCounts);
        presenter.view.showRecipeList(pageData.items);
    }
}
