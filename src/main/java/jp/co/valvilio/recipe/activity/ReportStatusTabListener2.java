/*
 * Tab listener that switches the report list's status filter: the tag of each selected tab is
 * passed to activity.switchStatus. Unselect and reselect do nothing, so tapping the current tab
 * does not reload the list.
 */
package jp.co.valvilio.recipe.activity;

import android.support.design.widget.TabLayout;

import jp.co.valvilio.recipe.infrastructure.net.RecipePrvApi;

/**
 * ステータス選択用タブ切り替え処理のActionクラス
 */
class ReportStatusTabListener2 implements TabLayout.OnTabSelectedListener {
    final TsukurepoListActivity activity;

    ReportStatusTabListener2(TsukurepoListActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Every tab must carry a RecipePrvApi.ReportStatus tag for this cast to succeed.
        activity.switchStatus((RecipePrvApi.ReportStatus) tab.getTag());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
