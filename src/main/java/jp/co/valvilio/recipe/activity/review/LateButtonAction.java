/*
 * Handles the later button in ReviewSendDialog. Each tap is logged as an analytics action, and
 * then the dialog's presenter is asked to close the prompt.
 */
package jp.co.valvilio.recipe.activity.review;

import java.util.HashMap;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.AnalyticsTracker;

import rx.functions.Action1;

class LateButtonAction implements Action1<Void> {
    final ReviewSendDialog reviewDialog;

    LateButtonAction(ReviewSendDialog reviewDialog) {
        this.reviewDialog = reviewDialog;
    }

    @Override
    public void call(Void view) {
        onClick(view);
    }

    public void onClick(Void view) {
        HashMap<String, Object> memberMap = new HashMap<>();
        memberMap.put(reviewDialog.getString(R.string.sc_cdkey_tap),
                reviewDialog.getString(R.string.sc_review_late));
        AnalyticsTracker.trackAction(memberMap);

        // The returned subscription joins the dialog's composite, so onDestroyView's clear()
        // unsubscribes it if the view goes away first.
        reviewDialog.subscriptions.add(reviewDialog.presenter.close());
    }

}
