/*
 * Reports whether the device has a connected active network, read from ConnectivityManager at the
 * moment of the call.
 */
package jp.co.valvilio.sdtd.feedback.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * True when there is an active network that is connected.
     */
    static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no ConnectivityManager the answer is false rather than a crash.
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        // A network that is still connecting counts as not connected.
        return info != null && info.isConnected();
    }
}
