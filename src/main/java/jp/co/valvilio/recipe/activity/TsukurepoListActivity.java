/*
 * Lists the user's tsukurepo reports under two tabs, unapproved and approved, with endless
 * scrolling. ReportListPresenter loads pages for the current reportStatus and calls back
 * showReportList, which appends to the items list shared with the adapter, then onReportsLoaded,
 * which refreshes the list and the empty view. The chosen tab is restored from loadFilterStatus on
 * creation and saved with saveFilterStatus on each switch. List loads use their own subscription
 * group, which is cleared on every reload so that only the newest page-1 request stays active.
 */
package jp.co.valvilio.recipe.activity;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TabLayout.Tab;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.adapter.TsukurepoListAdapter;
import jp.co.valvilio.recipe.adapter.TsukurepoListener;
import jp.co.valvilio.recipe.domain.entity.TsukurepoListItem;
import jp.co.valvilio.recipe.e.AnalyticsTracker;
import jp.co.valvilio.recipe.e.UserSession;
import jp.co.valvilio.recipe.infrastructure.entity.net.AccessTokenEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.ReportListEntity;
import jp.co.valvilio.recipe.infrastructure.net.RecipePrvApi.ReportStatus;
import jp.co.valvilio.recipe.presentation.adapter.EndlessScrollListener;
import jp.co.valvilio.recipe.presentation.report2.ReportListPresenter;
import jp.co.valvilio.recipe.presentation.report2.ReportListView;
import jp.co.valvilio.recipe.util.DateUtil;

import rx.subscriptions.CompositeSubscription;

public class TsukurepoListActivity extends BaseActivity2 implements TsukurepoListener, ReportListView {

    static final String TAG = TsukurepoListActivity.class.getSimpleName();

    private RecyclerView recyclerView;

    private Tab approvedTab;

    private Tab unapprovedTab;

    private TsukurepoListAdapter tsukurepoAdapter;

    /**
     * The filter for every list load. It is set only in selectTab and is passed to loadMyReports.
     */
    ReportStatus reportStatus;

    private EndlessScrollListener scrollListener;

    CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Kept apart from subscriptions so reloadList can cancel pending list requests without
     * touching the filter-saving ones.
     */
    CompositeSubscription requestSubscriptions = new CompositeSubscription();

    /**
     * The same list instance is handed to the adapter, so rows appended in showReportList appear
     * only after notifyDataSetChanged.
     */
    private ArrayList<TsukurepoListItem> items = new ArrayList<>();

    ReportListPresenter tsukurepoPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        Log.d(TAG, "Start");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_tsukurepo_activity);

        AccessTokenEntity token = UserSession.getInstance().accessToken;
        tsukurepoPresenter = new ReportListPresenter(this, token);

        // タブの設定
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tsukurepo_list_tab);
        unapprovedTab = tabLayout.newTab().setText(R.string.tsukurepo_unapproved);
        // Each tab carries its ReportStatus as its tag.
        unapprovedTab.setTag(ReportStatus.unapproved);
        tabLayout.addTab(unapprovedTab);
        approvedTab = tabLayout.newTab().setText(R.string.tsukurepo_approved);
        approvedTab.setTag(ReportStatus.approve);
        tabLayout.addTab(approvedTab);
        ((TextView) findViewById(R.id.result_none_text)).setText(R.string.tsukurepo_no_item);

        ReportStatus defaultTab = tsukurepoPresenter.loadFilterStatus();
        // Selecting before the listener is attached means the first selection does not trigger
        // ReportStatusTabListener2. If the saved status is null, no tab is selected by selectTab.
        selectTab(defaultTab); // 初期表示タブ設定
        tabLayout.setOnTabSelectedListener(new ReportStatusTabListener2(this));

        recyclerView = (RecyclerView) findViewById(R.id.tsukurepo_list_recycler_view);

        tsukurepoAdapter = new TsukurepoListAdapter(items, this);
        tsukurepoAdapter.listener = this;

        recyclerView.setAdapter(tsukurepoAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // This must come after setLayoutManager, because the listener is built from
        // recyclerView.getLayoutManager().
        scrollListener = new TsukurepoScrollListener(this, recyclerView.getLayoutManager());
        recyclerView.addOnScrollListener(scrollListener);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded from page 1 on every resume with a network, after the access token
        // is checked.
        if (isNetworkAvailable()) {
            validateAccessToken();
            reloadList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
        requestSubscriptions.unsubscribe();
    }

    @Override
    public void onReportsLoaded() {
        refreshListAndEmptyView();
        hideLoading();
    }

    @Override
    public void showErrorToast(@StringRes int res) {

        Log.v(TAG, "Failed to get tsukurepo items");

        Toast.makeText(this, getString(res), Toast.LENGTH_LONG).show();
        hideLoading();
    }

    @Override
    public void showReportList(ReportListEntity entity) {
        Log.v(TAG, "getMyTsukurepoOnNext");

        // Converts each result into a list item: create_date is parsed with the given pattern, ids
        // and status become strings, and report_image_flg counts as true only when it equals 1.
        // This method only appends; the refresh happens in onReportsLoaded.
        for (ReportListEntity.ReportListResultEntity resultEntity : entity.result) {

            TsukurepoListItem item = new TsukurepoListItem();
            item.report_id = resultEntity.report_id;
            item.report_image_path = resultEntity.report_image_path;
            item.comment = resultEntity.comment;
            item.owner_comment = resultEntity.owner_comment;
            item.owner_user_id = resultEntity.owner_user_id;
            item.owner_nickname = resultEntity.owner_nickname;
            item.owner_icon_image_path = resultEntity.owner_icon_image_path;
            item.create_date = DateUtil.parseDate(resultEntity.create_date, "yyyy/MM/dd HH:mm:ss");
            item.recipe_id = String.valueOf(resultEntity.recipe_id);
            item.recipe_title = resultEntity.recipe_title;
            item.report_status = String.valueOf(resultEntity.report_status);
            item.report_image_flg = resultEntity.report_image_flg == 1;
            item.accept_type = resultEntity.accept_type;

            items.add(item);
        }
    }

    @Override
    public void removeReportAt(int position) {
        Toast.makeText(this, R.string.Mes0011, Toast.LENGTH_LONG).show();
        tsukurepoAdapter.removeItem(position);
        // Refreshing after the removal shows the empty view once the last report is gone.
        refreshListAndEmptyView();
    }

    @Override
    public void onExpandClick(String url) {

        Log.v(TAG, "Clicked expand button");

        // Shows the full-screen overlay and loads the image into it with Glide.
        // onClickNonExpandImageArea hides whichever view it is given.
        RelativeLayout expanded = (RelativeLayout) findViewById(R.id.tsukurepo_expand_image_Layout);
        expanded.setVisibility(View.VISIBLE);

        ImageView expandedImage = (ImageView) findViewById(R.id.tsukurepo_expanded_image);
        Glide.with(this).load(url).into(expandedImage);
    }

    @Override
    public void onOptionMenuClick(int position, View anchor) {

        Log.v(TAG, "Clicked option menu image");

        // The item is taken by position now and passed to the menu listener along with that
        // position.
        TsukurepoListItem item = (TsukurepoListItem) tsukurepoAdapter.getItem(position);

        PopupMenu popupMenu = new PopupMenu(this, anchor, Gravity.RIGHT);
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu_tsukurepo_list, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new TsukurepoMenuItemListener(this, item, position));
        popupMenu.show();
    }

    public void onClickNonExpandImageArea(View nonExpandImageArea) {
        Log.v(TAG, "Clicked non expand image area");
        nonExpandImageArea.setVisibility(View.GONE);
    }

    public void switchStatus(ReportStatus status) {
        // selectTab updates the tracking page name before sendScreenView sends it, and the list
        // restarts from page 1 under the new status.
        selectTab(status);
        reloadList();
        subscriptions.add(tsukurepoPresenter.saveFilterStatus(status));
        sendScreenView();
    }

    private void reloadList() {
        // Clears the adapter and resets the scroll listener so paging starts again from page 1.
        // Clearing requestSubscriptions first unsubscribes any earlier load, so its results cannot
        // be mixed into the new list.
        tsukurepoAdapter.clear();
        scrollListener.reset();

        showLoading(R.string.Mes0001);
        requestSubscriptions.clear();
        requestSubscriptions.add(tsukurepoPresenter.loadMyReports(1, reportStatus));
    }

    protected void refreshListAndEmptyView() {

        View view = findViewById(R.id.layout_result_none);

        if (items.isEmpty()) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }

        tsukurepoAdapter.notifyDataSetChanged();
    }

    private void selectTab(ReportStatus status) {
        // A null status changes nothing, and reportStatus keeps its previous value.
        if (status != null) {
            if (status == ReportStatus.unapproved) {
                unapprovedTab.select();
            } else {
                approvedTab.select();
            }
            reportStatus = status;

            trackStatus();
        }
    }

    private void trackStatus() {
        String pageName;
        // Any status other than unapproved is tracked under the approved page name.
        if (reportStatus == ReportStatus.unapproved) { // 未承認
            pageName = AnalyticsTracker.joinWithColon(
                    getString(R.string.sc_PN_POST_REPORT_LIST),
                    getString(R.string.sc_PN_STATUS_UNAPPROVED));
        } else { // 承認済み
            pageName = AnalyticsTracker.joinWithColon(
                    getString(R.string.sc_PN_POST_REPORT_LIST),
                    getString(R.string.sc_PN_STATUS_APPROVE));
        }

        setTrackingInfo(getString(R.string.sc_CH_MY_PAGE), pageName);
    }
}
