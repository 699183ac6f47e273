/*
 * Handles follow-up pages of the status-filtered edit list from loadPage. Each emitted page is
 * converted and passed to showRecipeList, and an error is logged and shown as a Mes0012 toast.
 */
package jp.co.valvilio.recipe.presentation.recipeeditlist;

import android.util.Log;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeEditListEntity;

import rx.Observer;

class PageSubscriber implements Observer {

    final RecipeEditListPresenter presenter;

    PageSubscriber(RecipeEditListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.w(presenter.TAG, "loadPage error", e);
        presenter.view.showErrorToast(R.string.Mes0012);
    }

    @Override
    public void onNext(Object t) {
        showPage((RecipeEditListEntity) t);
    }

    public void showPage(RecipeEditListEntity recipeEditListEntity) {
        // Only this page's converted items are passed on; this subscriber keeps no list of earlier
        // pages.
        presenter.view.showRecipeList(presenter.editListLogic.convertToRecipeItemList(
                recipeEditListEntity.result));
        // trackPageView is called only when the page has results. An empty page still goes to
        // showRecipeList.
        if (!recipeEditListEntity.result.isEmpty()) {
            presenter.view.trackPageView();
        }
    }
}
