/*
 * Feature request form with a title and a detail field, both required, which become the title and
 * description of a REQUEST_FEATURE param. Both texts survive recreation through instance state,
 * and isValid allows sending only when both are filled in.
 */
package jp.co.valvilio.sdtd.feedback.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import jp.co.valvilio.sdtd.feedback.LayoutResources;
import jp.co.valvilio.sdtd.feedback.ResourceIds;
import jp.co.valvilio.sdtd.feedback.model.FeedbackCategory;
import jp.co.valvilio.sdtd.feedback.model.SendFeedbackParam;

public class RequestFeatureActivity extends BaseFeedbackActivity {
    private EditText titleInput;
    private EditText detailInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.feedback_activity_request_feature);
        titleInput = (EditText) findViewById(ResourceIds.feature_title);
        detailInput = (EditText) findViewById(ResourceIds.feature_detail);
        findViewById(ResourceIds.preview_layout).setOnClickListener(new RequestFeatureSubmitListener(this));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Watchers are attached in onPostCreate, after onRestoreInstanceState has set the saved
        // texts, so restoring them does not fire the watchers.
        titleInput.addTextChangedListener(new FeatureTitleWatcher(this));
        detailInput.addTextChangedListener(new FeatureDetailWatcher(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putCharSequence("jp.co.valvilio.sdtd.feedback.featureTitle", titleInput.getText());
        outState.putCharSequence("jp.co.valvilio.sdtd.feedback.featureDetail", detailInput.getText());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        titleInput.setText(savedInstanceState.getCharSequence("jp.co.valvilio.sdtd.feedback.featureTitle"));
        detailInput.setText(savedInstanceState.getCharSequence("jp.co.valvilio.sdtd.feedback.featureDetail"));
    }

    @Override
    protected boolean isValid() {
        // Both fields must be non-empty; e.g. a title with an empty detail fails. Spaces count as
        // content.
        return !(TextUtils.isEmpty(titleInput.getText()) || TextUtils.isEmpty(detailInput.getText()));
    }

    @Override
    protected SendFeedbackParam createParam() {
        // The title goes through the fluent setter, and the description is set on the returned
        // object, which is the same instance.
        SendFeedbackParam param = new SendFeedbackParam(this, FeedbackCategory.REQUEST_FEATURE).setTitle(
                titleInput.getText().toString());
        param.setDescription(detailInput.getText().toString());
        return param;
    }
}
