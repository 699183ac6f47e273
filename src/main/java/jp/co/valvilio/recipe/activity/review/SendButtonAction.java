/*
 * Handles the store button in ReviewSendDialog. Each tap is logged as an analytics action, and
 * then the chosen rating is submitted through the presenter.
 */
package jp.co.valvilio.recipe.activity.review;

import java.util.HashMap;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.AnalyticsTracker;

import rx.functions.Action1;

class SendButtonAction implements Action1<Void> {
    final ReviewSendDialog reviewDialog;

    SendButtonAction(ReviewSendDialog reviewDialog) {
        this.reviewDialog = reviewDialog;
    }

    @Override
    public void call(Void view) {
        onClick(view);
    }

    public void onClick(Void view) {
        HashMap<String, Object> memberMap = new HashMap<>();
        memberMap.put(reviewDialog.getString(R.string.sc_cdkey_tap),
                reviewDialog.getString(R.string.sc_review_store));
        // The dialog's onStatusSaved opens the market listing and falls back to the Play web page
        // when no app handles the market URI.
        AnalyticsTracker.trackAction(memberMap);

        // Send the status
        reviewDialog.subscriptions.add(
                reviewDialog.presenter.submitStatus(reviewDialog.status));
    }

}
