package jp.co.valvilio.sdtd.user.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Watch for changes to the system account state from the Accounts intent
 * broadcast.
 *
 */
public class AccountChangedReceiver extends BroadcastReceiver {
    /**
     * The receiver does no work itself; it hands the check to a service.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the system's account-change broadcast is acted on; any other action delivered here
        // is ignored.
        String action = intent.getAction();
        if ("android.accounts.LOGIN_ACCOUNTS_CHANGED".equals(action)) {
            // Queue up an account check for processing
            context.startService(new Intent(context, CheckLoginStateIntentService.class));
        }
    }
}
