/*
 * OK handler for the clear-all prompt: it logs the tap and adds the presenter's delete-all
 * subscription to the activity's composite subscription.
 */
package jp.co.valvilio.recipe.activity;

import android.content.DialogInterface;
import android.util.Log;

class LatestSeenClearOkListener implements DialogInterface.OnClickListener {

    final LatestSeenActivity activity;

    LatestSeenClearOkListener(LatestSeenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.v(LatestSeenActivity.TAG, "click OK");
        activity.subscriptions.add(activity.presenter.deleteAllLatestSeen());
    }
}
