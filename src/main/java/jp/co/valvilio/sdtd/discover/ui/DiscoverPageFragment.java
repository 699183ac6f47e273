/*
 * Grid page of promoted apps built on BaseDiscoverFragment. It inflates the grid, message and
 * progress views, passes loaded lists to a DiscoverAppAdapter and routes taps to launchApp. The
 * progress bar shows from the start of each load until success or error. On error, a message
 * chosen by the failure's cause replaces the bar. Page visits, taps and redirects are tracked
 * under page-specific event names.
 */
package jp.co.valvilio.sdtd.discover.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.NoConnectionError;

import jp.co.valvilio.sdtd.discover.DiscoverId;
import jp.co.valvilio.sdtd.discover.DiscoverLayout;
import jp.co.valvilio.sdtd.discover.DiscoverManager;
import jp.co.valvilio.sdtd.discover.DiscoverString;
import jp.co.valvilio.sdtd.discover.models.DiscoverApp;
import jp.co.valvilio.sdtd.discover.models.DiscoverAppList;

public class DiscoverPageFragment extends BaseDiscoverFragment implements AppSelectionListener {
    private DiscoverAppAdapter adapter;
    private TextView messageView;
    private ProgressBar progressBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sent on every onCreate, including after recreation.
        DiscoverManager.INSTANCE.getTracker()
            .newEvent("visitPage")
            .send();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(DiscoverLayout.discover_page_fragment, container, false);

        GridView gridView = (GridView) view.findViewById(DiscoverId.discover_gridview);
        messageView = (TextView) view.findViewById(DiscoverId.discover_message);
        progressBar = (ProgressBar) view.findViewById(DiscoverId.discover_progress_bar);
        // This fragment is the adapter's selection listener, so taps reach onAppSelected.
        adapter = new DiscoverAppAdapter(getActivity(), this, DiscoverManager.INSTANCE.getImageLoader());
        gridView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onAppSelected(DiscoverApp app) {
        super.launchApp(app);
    }

    @Override
    protected String getRedirectEventName() {
        return "redirectPage";
    }

    @Override
    protected String getTapEventName() {
        return "tapPage";
    }

    @Override
    protected void loadApps() {
        // Relies on the views from onCreateView; onStart, which calls this, runs after the view is
        // created.
        progressBar.setVisibility(View.VISIBLE);
        super.loadApps();
    }

    @Override
    public void onSuccess(DiscoverAppList appList) {
        super.onSuccess(appList);
        progressBar.setVisibility(View.GONE);
        // Hides any error message left by an earlier failed load.
        messageView.setVisibility(View.GONE);
        adapter.updateApps(appList);
    }

    @Override
    public void onError(Exception exception) {
        progressBar.setVisibility(View.GONE);

        // A NoConnectionError as the cause selects the no-network message; any other failure shows
        // the general one.
        if (exception.getCause() instanceof NoConnectionError) {
            showMessage(DiscoverString.discover_error_no_network);
        } else {
            showMessage(DiscoverString.discover_error_general);
        }
    }

    private void showMessage(@StringRes final int message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
    }
}
