/*
 * Tab listener that reloads the received report list for the selected tab's status and keeps the
 * current sort; unselect and reselect events do nothing.
 */
package jp.co.valvilio.recipe.activity;

import android.support.design.widget.TabLayout;

import jp.co.valvilio.recipe.infrastructure.net.RecipePrvApi;

/**
 * タブ切り替えイベント　リスナ
 */
class ReportStatusTabListener implements TabLayout.OnTabSelectedListener
{
    final ReceivedReportActivity activity;

    ReportStatusTabListener(ReceivedReportActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Each tab's tag must hold a RecipePrvApi.ReportStatus, because it is cast and passed on
     * unchanged.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab)
    {
        // ステータスに応じてリスト更新
        activity.changeSetting((RecipePrvApi.ReportStatus) tab.getTag(), activity.sort);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab)
    {
        // 処理なし
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab)
    {
        // 処理なし
    }
}
