/*
 * Rating form: the user picks stars and may add free text. Sending is allowed once any non-zero
 * rating is chosen, and createParam packs the current rating and text into a RATING_FEEDBACK
 * param. Both inputs are saved to instance state under their own keys and restored, so they
 * survive a configuration change.
 */
package jp.co.valvilio.sdtd.feedback.ui;

import android.os.Bundle;
import android.support.v7.widget.AppCompatRatingBar;
import android.widget.EditText;

import com.android.volley.Response;

import jp.co.valvilio.sdtd.feedback.LayoutResources;
import jp.co.valvilio.sdtd.feedback.ResourceIds;
import jp.co.valvilio.sdtd.feedback.model.FeedbackCategory;
import jp.co.valvilio.sdtd.feedback.model.SendFeedbackParam;
import jp.co.valvilio.sdtd.feedback.model.SendFeedbackResult;

public class RatingFeedbackActivity extends BaseFeedbackActivity implements Response.ErrorListener,
        Response.Listener<SendFeedbackResult> {
    private EditText detailInput;
    private AppCompatRatingBar ratingBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutResources.feedback_activity_rating_feedback);
        this.detailInput = (EditText) this.findViewById(ResourceIds.rating_detail);
        this.ratingBar = (AppCompatRatingBar) this.findViewById(ResourceIds.ratingBar);
        this.ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        this.findViewById(ResourceIds.preview_layout).setOnClickListener(new RatingFeedbackSubmitListener(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putFloat("jp.co.valvilio.sdtd.feedback.rating", this.ratingBar.getRating());
        outState.putString("jp.co.valvilio.sdtd.feedback.ratingDetail", this.detailInput.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate has looked up both views, so the fields are non-null here; the saved
        // values overwrite whatever the views held.
        this.ratingBar.setRating(savedInstanceState.getFloat("jp.co.valvilio.sdtd.feedback.rating"));
        this.detailInput.setText(savedInstanceState.getString("jp.co.valvilio.sdtd.feedback.ratingDetail"));
    }

    @Override
    protected boolean isValid() {
        // A rating of 0 means no star was chosen, so an empty rating cannot be sent; any partial
        // value such as 0.5 passes.
        return this.ratingBar.getRating() != 0.0F;
    }

    @Override
    protected SendFeedbackParam createParam() {
        // The description is always set, to an empty string when nothing was typed, so a rating on
        // its own is enough to send.
        SendFeedbackParam param = new SendFeedbackParam(this, FeedbackCategory.RATING_FEEDBACK).setRating(
                this.ratingBar.getRating());
        param.setDescription(this.detailInput.getText().toString());
        return param;
    }
}
