/*
 * Adapts the executor's success callback to the public SuccessListener and runs on the main thread
 * after SuccessNotifier posts it. The list is logged at debug level only when
 * DiscoverManager.DEBUG is set, then passed on if a listener was given.
 */
package jp.co.valvilio.sdtd.discover;

import android.util.Log;

import com.android.volley.Response;

import jp.co.valvilio.sdtd.discover.models.DiscoverAppList;

class SuccessResponseListener implements Response.Listener<DiscoverAppList> {
    final DiscoverManagerImpl owner;
    final SuccessListener listener;

    SuccessResponseListener(DiscoverManagerImpl owner, SuccessListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResponse(DiscoverAppList discoverAppList) {
        if (DiscoverManager.DEBUG) Log.d(DiscoverManagerImpl.TAG, "Check result: " + discoverAppList);

        if (listener != null) listener.onSuccess(discoverAppList);
    }
}
