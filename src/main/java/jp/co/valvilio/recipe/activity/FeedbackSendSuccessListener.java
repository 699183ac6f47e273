/*
 * Volley success callback for feedback submission: it shows a long success toast and then finishes
 * the feedback activity, which it reaches through the sending action.
 */
package jp.co.valvilio.recipe.activity;

import android.widget.Toast;

import com.android.volley.Response;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.sdtd.feedback.model.SendFeedbackResult;

class FeedbackSendSuccessListener implements Response.Listener<SendFeedbackResult> {

    final FeedbackSendAction sendAction;

    FeedbackSendSuccessListener(FeedbackSendAction sendAction) {
        this.sendAction = sendAction;
    }

    @Override
    public void onResponse(SendFeedbackResult sendFeedbackResult) {
        // The toast uses the application context, so it does not depend on the activity that is
        // finished on the next line.
        Toast.makeText(sendAction.activity.getApplicationContext(), R.string.feedback_send_success, Toast.LENGTH_LONG).show();
        sendAction.activity.finish();
    }
}
