/*
 * Endless scroll listener for the received report list. For each page the base class requests, it
 * starts a presenter load with the activity's current status and sort, keeps the subscription in
 * requestSubscriptions and shows the Mes0001 loading message.
 */
package jp.co.valvilio.recipe.activity;

import android.support.v7.widget.RecyclerView;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.presentation.adapter.EndlessScrollListener;

/**
 * 受信した投稿内容リスト スクロールリスナ
 */
class ReceivedReportScrollListener extends EndlessScrollListener
{
    final ReceivedReportActivity activity;

    ReceivedReportScrollListener(ReceivedReportActivity activity, RecyclerView.LayoutManager layoutManager)
    {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int page)
    {
        // データ取得
        activity.requestSubscriptions.add(activity.presenter.loadReceivedReport(page, activity.status, activity.sort));

        // ローディング状態更新
        activity.showLoading(R.string.Mes0001);
    }
}
