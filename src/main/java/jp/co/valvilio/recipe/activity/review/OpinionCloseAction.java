/*
 * Handles the close button in ReviewOpinionDialog. Each tap is logged as an analytics action, and
 * then the presenter is asked to dismiss the rating the user picked.
 */
package jp.co.valvilio.recipe.activity.review;

import java.util.HashMap;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.AnalyticsTracker;

import rx.functions.Action1;

class OpinionCloseAction implements Action1<Void> {
    final ReviewOpinionDialog opinionDialog;

    OpinionCloseAction(ReviewOpinionDialog opinionDialog) {
        this.opinionDialog = opinionDialog;
    }

    @Override
    public void call(Void view) {
        onClick(view);
    }

    public void onClick(Void view) {
        HashMap<String, Object> memberMap = new HashMap<>();
        memberMap.put(opinionDialog.getString(R.string.sc_cdkey_tap), opinionDialog.getString(R.string.sc_review_close));
        AnalyticsTracker.trackAction(memberMap);
        // The status is the one parsed from the dialog's arguments in onCreateDialog, so this
        // handler needs the dialog to have been created.
        opinionDialog.subscriptions.add(opinionDialog.presenter.dismissStatus(opinionDialog.status));
    }

}
