/*
 * Rx action that reads the feedback form text, builds a bug-report request with user and app
 * details, and submits it through the feedback SDK. FeedbackSendSuccessListener and
 * FeedbackSendErrorListener receive the outcome and hold this action to reach the activity.
 */
package jp.co.valvilio.recipe.activity;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.UserSession;
import jp.co.valvilio.sdtd.feedback.model.FeedbackCategory;
import jp.co.valvilio.sdtd.feedback.model.SendFeedbackParam;

import rx.functions.Action1;

class FeedbackSendAction implements Action1<Void> {

    final FeedbackActivity activity;

    FeedbackSendAction(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        sendFeedback(aVoid);
    }

    public void sendFeedback(Void aVoid) {
        String feedback = activity.formText.getText().toString();
        String user = "";
        UserSession session = UserSession.getInstance();

        // The UserId line is added only for a logged-in session; otherwise user stays empty and
        // adds nothing to the text.
        if (session.isLoggedIn()) {
            user = String.format("\nUserId:%s", session.userId);
        }
        String androidVersion = "2.9.2";
        // The description joins the text, the optional user line and the app version; "Crash" with
        // user id 7 gives "Crash\nUserId:7\nAppVer:Android" followed by the version.
        SendFeedbackParam sendFeedbackParam = new SendFeedbackParam(
                activity.getApplicationContext(),
                FeedbackCategory.REPORT_BUG
        )
        .setUserId(session.userId)
        .setDescription(String.format("%s%s%s%s", feedback, user, "\nAppVer:Android", androidVersion));

        // The call returns before any response, so the tap event below is tracked on every press,
        // whatever the outcome.
        jp.co.valvilio.sdtd.feedback.FeedbackManager.FeedbackSubmitter.sendFeedback(sendFeedbackParam, new FeedbackSendSuccessListener(this), new FeedbackSendErrorListener(this));

        // Track on sc
        activity.sendTapEvent(activity.getString(R.string.sc_inquiry_send));
    }
}
