/*
 * Bug report form with one required text field, whose content becomes the description of a
 * REPORT_BUG param. The text is kept across recreation through instance state, and isValid allows
 * sending only when it is non-empty.
 */
package jp.co.valvilio.sdtd.feedback.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import jp.co.valvilio.sdtd.feedback.LayoutResources;
import jp.co.valvilio.sdtd.feedback.ResourceIds;
import jp.co.valvilio.sdtd.feedback.model.FeedbackCategory;
import jp.co.valvilio.sdtd.feedback.model.SendFeedbackParam;

public class ReportBugActivity extends BaseFeedbackActivity {
    private EditText detailInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.feedback_activity_report_bug);
        detailInput = (EditText) findViewById(ResourceIds.problem_detail);
        findViewById(ResourceIds.preview_layout).setOnClickListener(new ReportBugSubmitListener(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved as a CharSequence and put back in onRestoreInstanceState, after onCreate has found
        // the view.
        outState.putCharSequence("jp.co.valvilio.sdtd.feedback.bugDetail", detailInput.getText());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        detailInput.setText(savedInstanceState.getCharSequence("jp.co.valvilio.sdtd.feedback.bugDetail"));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The watcher is added in onPostCreate, after onRestoreInstanceState has already set the
        // saved text, so restoring it does not trigger the watcher.
        detailInput.addTextChangedListener(new BugTextWatcher(this));
    }

    @Override
    protected boolean isValid() {
        // Only zero-length text blocks sending; text made of spaces alone counts as filled in.
        return !TextUtils.isEmpty(detailInput.getText());
    }

    @Override
    protected SendFeedbackParam createParam() {
        SendFeedbackParam param = new SendFeedbackParam(this, FeedbackCategory.REPORT_BUG).setDescription(
                detailInput.getText().toString());
        return param;
    }
}
