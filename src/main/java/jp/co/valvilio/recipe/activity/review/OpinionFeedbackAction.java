/*
 * Handles the feedback button in ReviewOpinionDialog. Each tap is logged as an analytics action,
 * and then the chosen rating is submitted through the presenter.
 */
package jp.co.valvilio.recipe.activity.review;

import java.util.HashMap;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.AnalyticsTracker;

import rx.functions.Action1;

class OpinionFeedbackAction implements Action1<Void> {
    final ReviewOpinionDialog opinionDialog;

    OpinionFeedbackAction(ReviewOpinionDialog opinionDialog) {
        this.opinionDialog = opinionDialog;
    }

    @Override
    public void call(Void view) {
        onClick(view);
    }

    public void onClick(Void view) {
        HashMap<String, Object> memberMap = new HashMap<>();
        memberMap.put(opinionDialog.getString(R.string.sc_cdkey_tap),
                opinionDialog.getString(R.string.sc_review_feedback));
        AnalyticsTracker.trackAction(memberMap);

        // The dialog's onStatusSaved opens FeedbackActivity and notifies the target fragment. The
        // subscription is cleared with the dialog view.
        opinionDialog.subscriptions.add(
                opinionDialog.presenter.submitStatus(opinionDialog.status));
    }

}
