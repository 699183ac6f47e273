package jp.co.valvilio.recipe.presentation.home;

import rx.functions.Action1;

class ClickAction implements Action1 {
    final HomePresenter presenter;

    ClickAction(HomePresenter homePresenter) {
        this.presenter = homePresenter;
    }

    /**
     * The emitted value is cast to Void and is not used. Every click opens the pickup recipe.
     */
    public void call(Object object) {
        onClick((Void) object);
    }

    public void onClick(Void aVoid) {
        presenter.view.openPickupRecipe();
    }
}
