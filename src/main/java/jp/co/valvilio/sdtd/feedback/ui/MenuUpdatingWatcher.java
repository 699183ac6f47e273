package jp.co.valvilio.sdtd.feedback.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Each change of the watched text re-prepares the form's menu, so the send item follows isValid().
 */
class MenuUpdatingWatcher implements TextWatcher {
    final BaseFeedbackActivity activity;

    MenuUpdatingWatcher(BaseFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.supportInvalidateOptionsMenu();
    }
}
