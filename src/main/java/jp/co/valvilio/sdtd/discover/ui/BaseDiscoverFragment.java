/*
 * Shared lifecycle for fragments that list DiscoverApp entries. The loaded list survives
 * recreation through saved state, a fetch starts in onStart when the list is empty, and refresh
 * broadcasts registered from start to stop trigger reloads. Fetches go through DiscoverManager,
 * which reports back to this object's onSuccess or onError; subclasses override these to update
 * their views. launchApp opens a tapped app or, failing that, its store page, and sends tracker
 * events whose names the subclass supplies.
 */
package jp.co.valvilio.sdtd.discover.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import java.util.concurrent.Future;

import jp.co.valvilio.sdtd.discover.DiscoverManager;
import jp.co.valvilio.sdtd.discover.ErrorListener;
import jp.co.valvilio.sdtd.discover.SuccessListener;
import jp.co.valvilio.sdtd.discover.models.DiscoverApp;
import jp.co.valvilio.sdtd.discover.models.DiscoverAppList;

abstract class BaseDiscoverFragment extends Fragment implements ErrorListener, SuccessListener, RefreshCallback {
    private static final String TAG = DiscoverPageFragment.class.getSimpleName();

    /**
     * The pending fetch, cancelled before a new one starts and again in onStop.
     */
    @Nullable
    private Future<?> loadTask = null;
    protected DiscoverAppList appList = new DiscoverAppList();
    private RefreshReceiverRegistry callbackRegistry;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            this.appList = savedInstanceState.getParcelable(TAG);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(TAG, this.appList);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.callbackRegistry = new RefreshReceiverRegistry();
        this.callbackRegistry.register(getActivity(), this);
        // A restored or earlier list is delivered again to onSuccess instead of being fetched
        // again.
        if (this.appList.size() == 0) {
            loadApps();
        } else {
            onSuccess(this.appList);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.loadTask != null) {
            this.loadTask.cancel(true);
        }
        // A new registry is created in each onStart, so each start pairs with this unregister.
        this.callbackRegistry.unregister(getActivity());
    }

    @Override
    public void onRefresh() {
        this.loadApps();
    }

    @CallSuper
    protected void loadApps() {
        if (this.loadTask != null) {
            this.loadTask.cancel(true);
        }

        // This fragment is passed as both the success listener and the error listener.
        loadTask = DiscoverManager.INSTANCE.fetchApps(this, this);
    }

    @Override
    @CallSuper
    public void onSuccess(DiscoverAppList appList) {
        this.appList = appList;
    }

    protected void launchApp(DiscoverApp app) {
        trackEvent(getTapEventName(), null, app.getAppId());

        // try launching app
        try {
            final Intent intent = app.getLaunchIntent(getActivity());
            if (intent == null) {
                // A null intent is turned into an exception so that it takes the same store-page
                // fallback as ActivityNotFoundException.
                throw new NullPointerException();
            }
            startActivity(intent);
            trackEvent(getRedirectEventName(), "app launched", app.getAppId());
        } catch (NullPointerException | ActivityNotFoundException e) {
            // try opening store page
            final Intent intent = app.getStoreIntent(getActivity());
            // With no store intent, nothing starts and no redirect event is sent.
            if (intent != null) {
                startActivity(intent);
                // The redirect event records the store URI here, while an app launch records the
                // fixed text "app launched".
                trackEvent(getRedirectEventName(), intent.getDataString(), app.getAppId());
            }
        }
    }

    /**
     * url may be null and is passed as is to the prStoreUrl parameter.
     */
    private void trackEvent(String name, @Nullable String url, String appId) {
        DiscoverManager.INSTANCE.getTracker().newEvent(name)
            .addParam("prApp", appId)
            .addParam("prStoreUrl", url)
            .send();
    }

    protected abstract String getRedirectEventName();
    protected abstract String getTapEventName();
}
