/*
 * OK handler for the single-item delete prompt: it asks the presenter to remove the activity's
 * selected recipe at the stored list position and adds the subscription to the activity's set.
 */
package jp.co.valvilio.recipe.activity;

import android.content.DialogInterface;
import android.util.Log;

class LatestSeenAddOkListener implements DialogInterface.OnClickListener {

    final LatestSeenActivity activity;
    final int position;

    LatestSeenAddOkListener(LatestSeenActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.v(LatestSeenActivity.TAG, "click OK");
        // selectedRecipeId is read when OK is clicked, while position was fixed when the listener
        // was built.
        activity.subscriptions.add(activity.presenter.deleteLatestSeen(activity.selectedRecipeId, position));
    }
}
