/*
 * Handles the never button in ReviewSendDialog. Each tap is logged as an analytics action, and
 * then the presenter is asked to store that the prompt should not come back.
 */
package jp.co.valvilio.recipe.activity.review;

import java.util.HashMap;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.AnalyticsTracker;

import rx.functions.Action1;

class NeverButtonAction implements Action1<Void> {
    final ReviewSendDialog reviewDialog;

    NeverButtonAction(ReviewSendDialog reviewDialog) {
        this.reviewDialog = reviewDialog;
    }

    @Override
    public void call(Void view) {
        onClick(view);
    }

    public void onClick(Void view) {
        HashMap<String, Object> memberMap = new HashMap<>();
        memberMap.put(reviewDialog.getString(R.string.sc_cdkey_tap), reviewDialog.getString(R.string.sc_review_never));
        AnalyticsTracker.trackAction(memberMap);

        // Adding the result to the dialog's composite ties its lifetime to the dialog view,
        // because onDestroyView clears it.
        reviewDialog.subscriptions.add(reviewDialog.presenter.setNeverShowAgain());
    }

}
