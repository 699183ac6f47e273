/*
 * Lists news items with pull-to-refresh and opens a tapped item in NewsListWebActivity. The
 * presenter's fetchNewsList fills the list, and the activity answers the presenter through
 * NewsListView: onLoadFinished redraws the list, showLoadError shows a toast, and showLoading and
 * hideListLoading handle the indicator. isRefreshing chooses that indicator: a modal progress
 * dialog when false, the swipe spinner when true. Item taps go through NewsListItemClickAction,
 * and swipes go through NewsListRefreshListener.
 */
package jp.co.valvilio.recipe.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.AnalyticsTracker;
import jp.co.valvilio.recipe.domain.entity.NewsListItem;
import jp.co.valvilio.recipe.presentation.adapter.NewsListAdapter;
import jp.co.valvilio.recipe.presentation.news.NewsListPresenter;
import jp.co.valvilio.recipe.presentation.news.NewsListView;

import rx.subscriptions.CompositeSubscription;

public class NewsListActivity extends BaseActivity2 implements NewsListView {

    CompositeSubscription subscriptions = new CompositeSubscription();

    NewsListPresenter newsPresenter;
    NewsListAdapter newsAdapter;
    List<NewsListItem> newsItems;
    private ProgressDialog progressDialog;
    /**
     * Chooses the loading indicator. It must not change between showLoading and the matching
     * hideListLoading, because hideListLoading dismisses the dialog only when it is false.
     */
    boolean isRefreshing = false;

    private static final String TAG17 = NewsListActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_newslist);

        // This one list is shared by the adapter and fetchNewsList. After it changes, the adapter
        // must be notified (onLoadFinished, onResume).
        newsItems = new ArrayList<>();

        // ***** 画面の部品設定 *****
        ListView listView = (ListView) findViewById(R.id.newslist_listview);

        // The header is added before setAdapter, the order ListView needs for header views. It
        // shifts list positions by one relative to newsItems indexes.
        addHeader(listView); // ヘッダー追加

        newsAdapter = new NewsListAdapter(this, newsItems);
        listView.setAdapter(newsAdapter);

        // presenterのセットアップ
        newsPresenter = new NewsListPresenter(this);
        subscriptions.add(newsPresenter.fetchNewsList(newsItems));

        // 選択時の挙動を設定
        subscriptions.add(com.jakewharton.rxbinding.widget.RxAdapterView.itemClickEvents(listView).subscribe(new NewsListItemClickAction(this)));

        // 画面開始のタグ送信
        setTrackingInfo(getString(R.string.sc_CH_OTHER), AnalyticsTracker.joinWithColon(getString(R.string.sc_PN_NOTICE_LIST)));

        // ***** SwipeRefresh設定 *****
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) findViewById(R.id.newslist_swipe_refresh);
        // 引っ張って更新したときの動作
        refreshLayout.setOnRefreshListener(new NewsListRefreshListener(this));
    }

    /**
     * スクリーンのヘッダー追加
     *
     * @param listView リストビュー
     */
    private void addHeader(ListView listView) {
        ViewGroup header = (ViewGroup) getLayoutInflater().inflate(R.layout.parts_layout_screen_title, listView, false);
        // Passing false for isSelectable keeps the title header from reacting to taps.
        listView.addHeaderView(header, null, false);
        setScreenTitleRes(R.drawable.icon_title_news, R.string.newslist_header_title, 14, 10);
    }

    public void onNewsItemClicked(NewsListItem rpNewsItem) {
        // Items without a link are ignored, so nothing is opened or marked read. A null title is
        // passed on as is.
        if (rpNewsItem != null && rpNewsItem.link != null) {
            Intent intent = new Intent(getApplicationContext(), NewsListWebActivity.class);
            intent.putExtra("URL", rpNewsItem.link);
            intent.putExtra("TITLE", rpNewsItem.title);
            startActivity(intent);
            // The item is marked read after the web screen is started. When the user comes back,
            // onResume calls saveNewsList and redraws the list.
            newsPresenter.markAsRead(rpNewsItem);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 既読ニュースをセットアップ
        newsPresenter.saveNewsList(newsItems);
        newsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onLoadFinished() {
        newsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadError() {
        Toast.makeText(this, getString(R.string.newslist_load_error), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLoading() {
        if (!isRefreshing) {
            // A new dialog is created on each call; hideListLoading drops the reference after
            // dismissing it.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.Mes0001));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Not cancellable: only hideListLoading closes it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    @Override
    public void hideListLoading() {
        // Precondition: when isRefreshing is false, this dismisses the dialog from showLoading. It
        // must therefore follow a showLoading call that was also made with isRefreshing false.
        if (isRefreshing) {
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) findViewById(R.id.newslist_swipe_refresh);
            refreshLayout.setRefreshing(false);
        } else {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
