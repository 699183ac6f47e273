/*
 * Rx action that, on each event, logs a point-guide tap and then starts PointRuleActivity with an
 * explicit intent built from the application context.
 */
package jp.co.valvilio.recipe.activity;

import android.content.Intent;

import jp.co.valvilio.recipe.R;

import rx.functions.Action1;

class PointGuideAction implements Action1<Void> {
    final UserStatusActivity activity;

    PointGuideAction(UserStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        openPointGuide(aVoid);
    }

    public void openPointGuide(Void aVoid) {
        activity.sendTapEvent(activity.getString(R.string.sc_user_status_point_guide));
        // The intent names PointRuleActivity by class and carries no extras.
        Intent intent = new Intent(activity.getApplicationContext(), PointRuleActivity.class);
        activity.startActivity(intent);
    }
}
