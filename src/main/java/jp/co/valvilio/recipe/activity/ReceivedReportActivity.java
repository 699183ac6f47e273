/*
 * Lists received reports in two tabs, unapproved and approved, sorted newer or older first. The
 * status and sort stored by ReceivedReportPresenter are applied at creation, and each later change
 * goes through changeSetting, which updates the tabs, labels and tracking, reloads from page 1 and
 * saves the setting. Every load starts in reloadReports, and the presenter's results are appended
 * by showReceivedReportList. onResume reloads whenever the network is available, so the first
 * request is made there and not in onCreate.
 */
package jp.co.valvilio.recipe.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TabLayout.Tab;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.ReceivedReportItem;
import jp.co.valvilio.recipe.infrastructure.net.RecipePrvApi.ReportSort;
import jp.co.valvilio.recipe.infrastructure.net.RecipePrvApi.ReportStatus;
import jp.co.valvilio.recipe.e.AnalyticsTracker;
import jp.co.valvilio.recipe.presentation.adapter.EndlessScrollListener;
import jp.co.valvilio.recipe.presentation.adapter.ReceivedReportAdapter;
import jp.co.valvilio.recipe.presentation.receivedreport.ReceivedReportPresenter;
import jp.co.valvilio.recipe.presentation.receivedreport.ReceivedReportSetting;
import jp.co.valvilio.recipe.presentation.receivedreport.ReceivedReportView;

import rx.subscriptions.CompositeSubscription;

/**
 * 「受け取ったレポート」の画面
 */
public class ReceivedReportActivity extends BaseActivity2 implements ReceivedReportView {
  private static final String TAG = ReceivedReportActivity.class.getSimpleName();

  ReceivedReportPresenter presenter;
  /**
   * Holds the sort-label click binding and the save-setting subscriptions added by changeSetting;
   * all are released in onDestroy.
   */
  CompositeSubscription compositeSubscription = new CompositeSubscription();

  /**
   * Holds only the current list load and is cleared by reloadReports, so a stale response cannot
   * be appended after a tab or sort change.
   */
  CompositeSubscription requestSubscriptions = new CompositeSubscription();

  private TabLayout tabLayout;
  private RecyclerView reportList;
  private TextView sortStatus;
  private View noResultLayout;
  private TextView resultNoneText;

  private ReceivedReportAdapter adapter;
  private EndlessScrollListener scrollListener;

  /**
   * Current filter used by every load and by updateTracking; set only in applySetting, so it stays
   * null if the stored setting had a null part.
   */
  ReportSort sort;
  ReportStatus status;
  private Tab unapprovedTab;
  private Tab approveTab;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.layout_received_report);

    presenter = new ReceivedReportPresenter(this);

    tabLayout = (TabLayout) findViewById(R.id.report_tab);
    reportList = (RecyclerView) findViewById(R.id.report_list);
    sortStatus = (TextView) findViewById(R.id.sort_status);
    noResultLayout = findViewById(R.id.layout_result_none);
    resultNoneText = (TextView) findViewById(R.id.result_none_text);

    // Each tab carries its ReportStatus as its tag; the unapproved tab is added already selected,
    // making it the default when no stored setting applies.
    unapprovedTab = tabLayout.newTab().setText(R.string.pending_report_report_type_unapproved);
    unapprovedTab.setTag(ReportStatus.unapproved);
    tabLayout.addTab(unapprovedTab, true);
    approveTab = tabLayout.newTab().setText(R.string.pending_report_report_type_approve);
    approveTab.setTag(ReportStatus.approve);
    tabLayout.addTab(approveTab);

    // Applied before the tab listener is attached below, so selecting the stored tab here does not
    // go through ReportStatusTabListener.
    ReceivedReportSetting setting = presenter.getReportSetting();
    applySetting(setting.status, setting.sort);

    adapter = new ReceivedReportAdapter(this, new ArrayList<>());
    reportList.setAdapter(adapter);

    // Built from the list's layout manager after the adapter is set; reloadReports calls reset()
    // on it so paging starts over.
    scrollListener = new ReceivedReportScrollListener(this, reportList.getLayoutManager());
    reportList.addOnScrollListener(scrollListener);

    adapter.setClickListener(new ReceivedReportItemClickListener(this));
    tabLayout.setOnTabSelectedListener(new ReportStatusTabListener(this));
    compositeSubscription.add(com.jakewharton.rxbinding.view.RxView.clicks(sortStatus).subscribe(new ReportSortToggleAction(this)));
  }

  @Override
  protected void onResume() {
    super.onResume();

    // With no network nothing is requested and the list keeps whatever it showed before.
    if (isNetworkAvailable()) {
      validateAccessToken();
      reloadReports();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    compositeSubscription.unsubscribe();
    requestSubscriptions.unsubscribe();
  }

  @Override
  public void showReceivedReportList(List<ReceivedReportItem> entities) {
    // An empty response shows the no-result layout only when the list is also empty; an empty
    // later page leaves the items already shown.
    if (entities.isEmpty() && adapter.getItemCount() == 0) {
      noResultLayout.setVisibility(View.VISIBLE);
    } else {
      noResultLayout.setVisibility(View.GONE);
      adapter.addAll(entities);
    }
  }

  private void applySetting(ReportStatus status, ReportSort sort) {
    // If either value is null, tabs, labels, fields and tracking are left as they were.
    if (status == null || sort == null) {
      return;
    }

    if (status == ReportStatus.unapproved) {
      unapprovedTab.select();
      // The empty-state text follows the status so the message matches the selected tab.
      resultNoneText.setText(R.string.pending_report_msg_no_unapproved_report);
    } else {
      approveTab.select();
      resultNoneText.setText(R.string.pending_report_msg_no_approve_report);
    }
    this.status = status;

    if (sort == ReportSort.newer) {
      sortStatus.setText(R.string.pending_report_sort_type_newer);
    } else {
      sortStatus.setText(R.string.pending_report_sort_type_older);
    }
    this.sort = sort;

    updateTracking();
  }

  void changeSetting(ReportStatus status, ReportSort sort) {
    applySetting(status, sort);

    // The reload uses the fields applySetting just set; if it returned early on a null value, the
    // previous status and sort are used.
    reloadReports();

    // 設定保存
    compositeSubscription.add(presenter.saveReportSetting(status, sort));

    sendScreenView();
  }

  private void reloadReports() {
    // Order: items cleared, paging reset, previous load cancelled, then page 1 requested with the
    // current status and sort.
    adapter.clear();
    scrollListener.reset();
    requestSubscriptions.clear();
    requestSubscriptions.add(presenter.loadReceivedReport(1, status, sort));
  }

  private void updateTracking() {
    // The page name joins the list name, the status name and the sort name, e.g. the unapproved
    // tab sorted newer gives the list, unapproved and new strings joined by joinWithColon.
    setTrackingInfo(getString(R.string.sc_CH_MY_PAGE),
        AnalyticsTracker.joinWithColon(
            getString(R.string.sc_PN_APPROVE_REPORT_LIST),
            getString(status == ReportStatus.unapproved ?
                R.string.sc_PN_STATUS_UNAPPROVED : R.string.sc_PN_STATUS_APPROVE),
            getString(sort == ReportSort.newer ?
                R.string.sc_PN_REPORT_SORT_NEW : R.string.sc_PN_REPORT_SORT_OLD)));
  }
}
