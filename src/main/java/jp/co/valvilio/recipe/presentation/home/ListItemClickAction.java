/*
 * Routes each item click from the bound list to the view's hot trend word search. The whole click
 * event is passed on unchanged, so the view decides what to read from it.
 */
package jp.co.valvilio.recipe.presentation.home;

import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;

import rx.functions.Action1;

class ListItemClickAction implements Action1 {
    final HomePresenter presenter;

    ListItemClickAction(HomePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Every emission is cast to AdapterViewItemClickEvent before it is passed on.
     */
    public void call(final Object object) {
        onItemClick((AdapterViewItemClickEvent) object);
    }

    public void onItemClick(AdapterViewItemClickEvent item) {
        presenter.view.searchHotTrendWord(item);
    }
}
