/*
 * User report screen that shows this month's figures and lifetime totals in two lists. Content is
 * hidden on every onStart. Each onResume with network access validates the access token and
 * subscribes a new presenter load. showUserStatus fills both lists and reveals them, while
 * showLoadError shows a toast and closes the screen. The point-guide link's click subscription and
 * the load subscriptions share one CompositeSubscription, which onDestroy releases.
 */
package jp.co.valvilio.recipe.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.adapter.UserStatusAdapter;
import jp.co.valvilio.recipe.adapter.UserStatusItem;
import jp.co.valvilio.recipe.e.AnalyticsTracker;
import jp.co.valvilio.recipe.domain.entity.UserStatusInfo;
import jp.co.valvilio.recipe.presentation.mypage.UserStatusPresenter;
import jp.co.valvilio.recipe.presentation.mypage.UserStatusView;
import jp.co.valvilio.recipe.util.CommonUtils;

import rx.subscriptions.CompositeSubscription;

/**
 * ユーザレポート画面Activity
 *
 *
 */
public class UserStatusActivity extends BaseActivity2 implements UserStatusView {

    private static final String TAG = UserStatusActivity.class.getSimpleName();
    private UserStatusPresenter presenter;
    private ListView thisMonthListView;
    private ListView totalReportListView;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_userstatusreport);

        // Tracked under the my-page channel, with the owner page name joined to the top page name.
        setTrackingInfo(getString(R.string.sc_CH_MY_PAGE),
                AnalyticsTracker.joinWithColon(new String[]{getString(R.string.sc_PN_MY_PAGE_OWNER), getString(R.string.sc_PN_TOP)}));

        presenter = new UserStatusPresenter(this);
        // Both list views are looked up once and reused by showUserStatus and
        // setContentVisibility.
        thisMonthListView = (ListView) findViewById(R.id.this_month_status_list_view);
        totalReportListView = (ListView) findViewById(R.id.total_report_list_view);

        subscriptions.add(
                com.jakewharton.rxbinding.view.RxView.clicks(findViewById(R.id.point_link_text))
                        .subscribe(new PointGuideAction(this)));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Hidden on every start so that old or empty lists stay invisible until showUserStatus
        // runs.
        setContentVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no network nothing loads and the content stays hidden; each resume adds another
        // subscription to the composite.
        if (isNetworkAvailable()) {
            validateAccessToken();
            subscriptions.add(presenter.loadUserStatus());
        }
    }

    @Override
    protected void onDestroy() {
        // Pending loads are cancelled before the base class tears down.
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void showUserStatus(UserStatusInfo status) {

        /** 今月の状況*/
        List<UserStatusItem> thisMonth = new ArrayList<>();
        // The point row is the only one given a color and a description resource; the other rows
        // pass 0 for both.
        thisMonth.add(new UserStatusItem(
                R.string.user_status_title_point
                , CommonUtils.formatWithCommas(status.point)
                , R.color.C10
                , R.string.user_status_title_point_description));
        // Counts are comma-formatted and followed by a Japanese unit: 件 for items, 人 for people
        // and 回 for times.
        thisMonth.add(new UserStatusItem(R.string.user_status_title_post_recipe, CommonUtils.formatWithCommas(status.postRecipeCount) + "件", 0, 0));
        thisMonth.add(new UserStatusItem(R.string.user_status_title_post_report, CommonUtils.formatWithCommas(status.postReportCount) + "件", 0, 0));
        thisMonth.add(new UserStatusItem(R.string.user_status_title_approve_report, CommonUtils.formatWithCommas(status.approveReportCount) + "件", 0, 0));

        UserStatusAdapter thisMonthAdapter
                = new UserStatusAdapter(this, R.id.this_month_status_list_view, thisMonth);
        thisMonthListView.setAdapter(thisMonthAdapter);
        // Runs after setAdapter, so the list's rows exist when its height is set from them.
        CommonUtils.setListViewHeightByChildren(thisMonthListView);

        /** これまでの実績*/
        List<UserStatusItem> totalReport = new ArrayList<>();
        totalReport.add(new UserStatusItem(R.string.user_status_title_favorite_recipe_count, CommonUtils.formatWithCommas(status.favoriteRecipeCount) + "件", 0, 0));
        totalReport.add(new UserStatusItem(R.string.user_status_title_follow_count, CommonUtils.formatWithCommas(status.followCount) + "人", 0, 0));
        totalReport.add(new UserStatusItem(R.string.user_status_title_total_recipe_pv, CommonUtils.formatWithCommas(status.totalRecipePv) + "回", 0, 0));
        totalReport.add(new UserStatusItem(R.string.user_status_title_total_mypage_pv, CommonUtils.formatWithCommas(status.totalMyPagePv) + "回", 0, 0));
        totalReport.add(new UserStatusItem(R.string.user_status_title_tsukurepo_count, CommonUtils.formatWithCommas(status.tsukurepoCount) + "件", 0, 0));
        totalReport.add(new UserStatusItem(R.string.user_status_title_stamp_count, CommonUtils.formatWithCommas(status.stampCount) + "件", 0, 0));
        totalReport.add(new UserStatusItem(R.string.user_status_title_liked_count, CommonUtils.formatWithCommas(status.likedCount) + "回", 0, 0));
        totalReport.add(new UserStatusItem(R.string.user_status_title_follower_count, CommonUtils.formatWithCommas(status.followerCount) + "人", 0, 0));

        UserStatusAdapter totalReportAdapter
                = new UserStatusAdapter(this, R.id.total_report_list_view, totalReport);
        totalReportListView.setAdapter(totalReportAdapter);
        CommonUtils.setListViewHeightByChildren(totalReportListView);
        // Content is revealed only after both lists are bound and sized.
        setContentVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadError() {
        Toast.makeText(this, R.string.user_status_msg_error, Toast.LENGTH_LONG).show();
        // The loading indicator is hidden, then the screen closes because there is nothing to
        // show.
        hideLoading();
        finish();
    }

    /**
     * Section headers and their lists are toggled together, so a header never shows without its
     * list.
     */
    private void setContentVisibility(int visibility) {
        ((LinearLayout) findViewById(R.id.this_month_status)).setVisibility(visibility);
        thisMonthListView.setVisibility(visibility);
        ((LinearLayout) findViewById(R.id.total_report)).setVisibility(visibility);
        totalReportListView.setVisibility(visibility);
    }
}
