package jp.co.valvilio.recipe.presentation.home;

import com.jakewharton.rxbinding.b.a_2;

import rx.functions.Action1;

class ListItemClickAction implements Action1 {
    final HomePresenter presenter;

    ListItemClickAction(HomePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Every emission is cast to a_2 before it is passed on.
     */
    public void call(final Object object) {
        onItemClick((a_2) object);
    }

    public void onItemClick(a_2 item) {
        presenter.view.showItemClick(item);
    }
}
