/*
 * Broadcast receiver that turns every broadcast it receives into a refresh call on its
 * RefreshCallback, ignoring the Intent's contents.
 */
package jp.co.valvilio.sdtd.discover.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CallbackReceiver extends BroadcastReceiver {
    final RefreshReceiverRegistry registry;
    final RefreshCallback callback;

    CallbackReceiver(RefreshReceiverRegistry registry, RefreshCallback callback) {
        this.registry = registry;
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        callback.onRefresh();
    }
}
