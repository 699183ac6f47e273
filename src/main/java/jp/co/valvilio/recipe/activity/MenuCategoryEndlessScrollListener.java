/*
 * When EndlessScrollListener reports a new page, asks the presenter for that page of themes for
 * the activity's category and selected status, then tracks the screen.
 */
package jp.co.valvilio.recipe.activity;

import android.support.v7.widget.RecyclerView;

import jp.co.valvilio.recipe.presentation.adapter.EndlessScrollListener;

/**
 * An extension of EndlessScrollListener which loads more
 * menu category themes.
 */
class MenuCategoryEndlessScrollListener extends EndlessScrollListener {

    final MenuCategoryActivity activity;

    MenuCategoryEndlessScrollListener(MenuCategoryActivity activity, RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public void onLoadMore(final int page) {
        // The request type is sent as its enum ordinal, so reordering ListRequestType changes the
        // number the presenter receives.
        activity.subscriptions.add(activity.presenter
                .loadMenuThemePage(ListRequestType.GET_CATEGORY_THEME_LIST.ordinal(), activity.categoryCode, activity.currentStatus, page));

        activity.trackScreen(activity.currentStatus, true);
    }
}
