/*
 * Volley error callback for feedback submission: it shows a long failure toast through the sending
 * action's activity and, unlike the success path, leaves the activity open.
 */
package jp.co.valvilio.recipe.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import jp.co.valvilio.recipe.R;

class FeedbackSendErrorListener implements Response.ErrorListener {

    final FeedbackSendAction sendAction;
    
    FeedbackSendErrorListener(FeedbackSendAction sendAction) {
        this.sendAction = sendAction;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Toast.makeText(sendAction.activity.getApplicationContext(), R.string.feedback_send_failure, Toast.LENGTH_LONG).show();
    }
}
