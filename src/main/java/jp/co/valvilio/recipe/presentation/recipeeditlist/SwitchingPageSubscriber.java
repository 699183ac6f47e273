/*
 * Shows the reloaded page after a status switch: the new status, then the per-status counts, then
 * the first-page items. A failure in either the save or the reload is logged and shown as a
 * Mes0012 toast.
 */
package jp.co.valvilio.recipe.presentation.recipeeditlist;

import android.util.Log;

import jp.co.valvilio.recipe.R;

import rx.Observer;

class SwitchingPageSubscriber implements Observer {

    final RecipeEditListPresenter presenter;

    SwitchingPageSubscriber(RecipeEditListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.w(presenter.TAG, "loadSwitchingPage error", e);
        presenter.view.showErrorToast(R.string.Mes0012);
    }

    @Override
    public void onNext(Object t) {
        showSwitchedPage((PageData) t);
    }

    public void showSwitchedPage(PageData pageData) {
        presenter.view.showStatus(pageData.status);
        presenter.view.showStatusCounts(pageData.statusCounts);
        presenter.view.showRecipeList(pageData.items);
    }
}
