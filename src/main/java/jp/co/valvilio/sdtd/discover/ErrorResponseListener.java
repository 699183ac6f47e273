/*
 * Adapts the executor's error callback to the public ErrorListener. It logs the exception's class
 * name and message as a warning, then forwards the exception if a listener was given.
 */
package jp.co.valvilio.sdtd.discover;

import android.util.Log;

import com.android.volley.Response;

class ErrorResponseListener implements Response.Listener<Exception> {
    final DiscoverManagerImpl owner;
    final ErrorListener listener;

    ErrorResponseListener(DiscoverManagerImpl owner, ErrorListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResponse(Exception error) {
        Log.w(DiscoverManagerImpl.TAG, "Check failed: " + error.getClass().getSimpleName() + ", " + error.getMessage());

        if (listener != null) listener.onError(error);
    }
}
