/*
 * Endless-scroll listener for a user's recipe list: on each load-more request it asks the
 * activity's presenter for the page, category and sort held in searchParams, keeps the
 * subscription and shows the loading indicator.
 */
package jp.co.valvilio.recipe.activity;

import android.support.v7.widget.LinearLayoutManager;

import jp.co.valvilio.recipe.presentation.adapter.EndlessScrollListener;

import rx.Subscription;

/**
 * 検索リストスクロール用リスナクラス
 */
class UserRecipeResultScrollListener extends EndlessScrollListener {
    final UserRecipeResultActivity activity;

    UserRecipeResultScrollListener(UserRecipeResultActivity activity, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int current_page) {
        // current_page is not used; the page that loads is whatever searchParams.page holds,
        // converted with Integer.valueOf.
        Subscription subscription = activity.presenter.loadMyRecipes(Integer.valueOf(activity.searchParams.page),
                activity.searchParams.categoryId, activity.searchParams.sort);

        activity.subscriptions.add(subscription);

        activity.showLoading();
    }
}
