/*
 * Endless-scroll listener for category results: when the base listener asks for more, it builds a
 * CategoryResultPresenter on the activity, requests the page held in searchParams, tracks the
 * subscription with the activity and shows the loading indicator.
 */
package jp.co.valvilio.recipe.activity;

import android.support.v7.widget.LinearLayoutManager;

import jp.co.valvilio.recipe.presentation.popularpresenter.categoryresult.CategoryResultPresenter;
import jp.co.valvilio.recipe.presentation.adapter.EndlessScrollListener;

import rx.Subscription;

/**
 * 検索リストスクロール用リスナクラス
 */
class CategoryResultScrollListener extends EndlessScrollListener {
    final CategoryResultActivity activity;

    CategoryResultScrollListener(CategoryResultActivity activity, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int current_page) {
        CategoryResultPresenter presenter = new CategoryResultPresenter(activity);
        // The page comes from activity.searchParams, not current_page, so whatever code advances
        // searchParams.page decides which page loads.
        Subscription subscription = presenter.loadCategoryRecipes(activity.searchParams.page,
                activity.searchParams.keyword, activity.searchParams.sort);

        // Adding to activity.subscriptions lets the activity release this request together with
        // its other subscriptions.
        activity.subscriptions.add(subscription);

        activity.showLoading();
    }
}
