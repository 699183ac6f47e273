package jp.co.valvilio.sdtd.discover.ui;

import android.content.Context;
import android.content.IntentFilter;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Registers one CallbackReceiver for the app-local refresh broadcast, and removes it again.
 */
class RefreshReceiverRegistry {
    /**
     * Action of the broadcast that asks a started page to load its app list again.
     */
    static final String ACTION_REFRESH = "jp.co.valvilio.sdtd.discover.action.REFRESH";

    @Nullable
    private CallbackReceiver receiver;

    void register(Context context, RefreshCallback callback) {
        receiver = new CallbackReceiver(this, callback);
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(receiver, new IntentFilter(ACTION_REFRESH));
    }

    /**
     * Does nothing when no receiver is registered.
     */
    void unregister(Context context) {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
