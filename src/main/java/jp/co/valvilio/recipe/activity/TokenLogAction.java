/*
 * Rx action that writes the current Firebase instance ID token to the debug log under the
 * activity's TAG, or "No token available" when getToken returns null.
 */
package jp.co.valvilio.recipe.activity;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;

import rx.functions.Action1;

/**
 * トークンログ出力Action
 */
class TokenLogAction implements Action1<Void>
{
    final NotificationSubscriptionActivity activity;

    TokenLogAction(NotificationSubscriptionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void call(Void unused)
    {
        this.logToken(unused);
    }

    public void logToken(Void unused)
    {
        // Get InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(activity.TAG, (refreshedToken == null ? "No token available" : refreshedToken));
    }
}
