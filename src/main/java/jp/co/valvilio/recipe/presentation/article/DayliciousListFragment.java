/*
 * Shows a paged list inside HomeActivity. onCreateView prepares the RecyclerView, and setupList
 * requests the first page and attaches InfiniteScrollListener, which requests later pages.
 * DayliciousPresenter delivers each page through showDayliciousList and then calls onLoadFinished.
 * onLoadFinished shows the empty view for an empty first page and advances page. onCreate
 * registers app-index metadata with the activity, and onStart and onStop start and end app
 * indexing around the activity's GoogleApiClient connection.
 */
package jp.co.valvilio.recipe.presentation.article;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.activity.HomeActivity;
import jp.co.valvilio.recipe.domain.entity.DayliciousListItem;
import jp.co.valvilio.recipe.presentation.adapter.DayliciousAdapter2;
import jp.co.valvilio.recipe.presentation.daylicious.DayliciousPresenter;
import jp.co.valvilio.recipe.presentation.daylicious.DayliciousView;
import jp.co.valvilio.recipe.util.CommonUtils;

import rx.subscriptions.CompositeSubscription;

public class DayliciousListFragment extends BaseFragment implements DayliciousView {

    /* Activity */
    transient HomeActivity homeActivity;

    /**
     * Package-visible so that InfiniteScrollListener can add its page loads; everything here is
     * cancelled in onDestroy.
     */
    CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Created in onAttach and also used by InfiniteScrollListener.
     */
    DayliciousPresenter presenter;

    /**
     * The next page to request. It starts at 1 and advances only in onLoadFinished.
     */
    Long page = 1L;

    /* View */
    private View rootView;

    private RecyclerView recyclerView;

    private DayliciousAdapter2 adapter;

    private RelativeLayout emptyView;

    /**
     * This initial list is given to the adapter's constructor; showDayliciousList later replaces
     * the field.
     */
    private List<DayliciousListItem> items = new ArrayList<DayliciousListItem>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        FragmentActivity activity = getActivity();
        if (!(activity instanceof HomeActivity)) {
            throw new ClassCastException("onAttach is not HomeActivity");
        }
        homeActivity = HomeActivity.class.cast(activity);

        // プレゼンターを生成
        presenter = new DayliciousPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app-index URL is the base string followed directly by the path string.
        homeActivity.setAppIndexInfo(getResources().getString(R.string.APP_INDEX_TITLE_DAYLICIOUS_LIST),
                getResources().getString(R.string.APP_INDEX_DESCRIPTION_DAYLICIOUS_LIST),
                Uri.parse(getResources().getString(R.string.APP_INDEX_URL_BASE)
                        + getResources().getString(R.string.APP_INDEX_PATH_DAYLICIOUS_LIST)),
                "http://schema.org/ViewAction");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.fragment_layout_home_daylicious, null, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.daylicious_list_view);

        // Created here but attached only at the end of setupList.
        adapter = new DayliciousAdapter2(homeActivity, items);
        final LinearLayoutManager llManager = new LinearLayoutManager(homeActivity);
        recyclerView.setLayoutManager(llManager);

        emptyView = (RelativeLayout) rootView.findViewById(R.id.layout_result_none);

        // 初回表示時
        setupList();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The client must be connected here, before AppIndex start receives it.
        homeActivity.googleApiClient.connect();
        com.google.android.gms.appindexing.AppIndex.AppIndexApi
                .start(homeActivity.googleApiClient, homeActivity.buildAppIndexAction());
    }

    @Override
    public void onStop() {
        // Reverses onStart: the end call runs before googleApiClient.disconnect().
        com.google.android.gms.appindexing.AppIndex.AppIndexApi
                .end(homeActivity.googleApiClient, homeActivity.buildAppIndexAction());
        homeActivity.googleApiClient.disconnect();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Views and the adapter are released in onDestroy, not onDestroyView, before pending loads
        // are cancelled.
        releaseViews();
        subscriptions.unsubscribe();
        items.clear();
        super.onDestroy();
    }

    private void releaseViews() {
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
    }

    protected void setupList() {
        // Requests page 1 on first display; results come back through showDayliciousList and
        // onLoadFinished.
        subscriptions.add(presenter.loadDayliciousList(page));
        // OnScrollListener を重ねる場合はこの下に
        recyclerView.addOnScrollListener(new InfiniteScrollListener(this, (LinearLayoutManager) recyclerView.getLayoutManager()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * リストビューのローディング解除
     */
    @Override
    public void onLoadFinished() {

        // 検索結果が０件のとき
        if (page == 1 && items.size() == 0) {
            // 空レイアウト
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            // Collapsing the list to zero height lets the empty view take its place.
            params.height = CommonUtils.dpToPx(0);
            recyclerView.setLayoutParams(params);

            emptyView.setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.result_none_text)).setText(getString(R.string.daylicious_list_none));

        } else {
            // Any non-empty result, or any page after the first, hides the empty view.
            emptyView.setVisibility(View.GONE);
        }

        adapter.notifyDataSetChanged();
        // Advanced after every finished load: once page 1 finishes, page becomes 2, and the next
        // onLoadMore requests 2.
        page++;
    }

    @Override
    public void showDayliciousList(List<DayliciousListItem> items) {
        // The presenter's page replaces this field, and the adapter adds it to its rows. onDestroy
        // clears this latest page.
        this.items = items;

        adapter.setItems(items);
    }

    @Override
    public void showLoading(@StringRes int item) {
        // Loading is shown only while the fragment is marked visible to the user.
        if (getUserVisibleHint()) {
            super.showLoading(item);
        }
    }

}
