package jp.co.valvilio.recipe.activity;

import android.support.v7.widget.RecyclerView;
import android.util.Log;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.presentation.adapter.EndlessScrollListener;

import rx.Subscription;

class TsukurepoScrollListener extends EndlessScrollListener {
    final TsukurepoListActivity activity;

    TsukurepoScrollListener(TsukurepoListActivity activity, RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int current_page) {
        // current_page is the next page number supplied by EndlessScrollListener.
        Log.v(TsukurepoListActivity.TAG, "onLoadMore next: " + current_page);
        // 次の取得対象ページをPresenterに指定する
        Subscription subscription = activity.tsukurepoPresenter.loadMyReports(current_page, activity.reportStatus);
        // Registered with the activity's other list requests, which a reload cancels. The loading
        // indicator is shown after the request starts.
        activity.requestSubscriptions.add(subscription);
        activity.showLoading(R.string.Mes0001);
    }
}
