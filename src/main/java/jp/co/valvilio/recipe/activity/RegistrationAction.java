/*
 * Rx action behind the registration submit. It reads the nickname and clears both error views. If
 * the nickname is empty or the agreement box is unchecked, it shows the matching error and an
 * incomplete-form dialog; otherwise it asks the activity's presenter to register the user. The tap
 * is logged on every call.
 */
package jp.co.valvilio.recipe.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import jp.co.valvilio.recipe.R;

import rx.functions.Action1;

class RegistrationAction implements Action1<Void> {
    final UserRegistrationActivity activity;
    final EditText nicknameField;
    final TextView nicknameError;
    final CheckBox agreeCheckBox;

    RegistrationAction(UserRegistrationActivity activity, EditText nicknameField, TextView nicknameError, CheckBox agreeCheckBox) {
        this.activity = activity;
        this.nicknameField = nicknameField;
        this.nicknameError = nicknameError;
        this.agreeCheckBox = agreeCheckBox;
    }

    @Override
    public void call(Void aVoid) {
        submitRegistration(aVoid);
    }

    public void submitRegistration(Void aVoid) {
        // Stays true unless a check below fails, and gates the registerUser call.
        boolean buttonEnabled = true;
        // ニックネームの入力チェック
        String nickname = nicknameField.getText().toString();
        // Both error views are hidden first, so errors from an earlier tap disappear once they are
        // fixed.
        activity.nicknameErrorView.setVisibility(View.GONE);
        nicknameError.setVisibility(View.GONE);
        // Example: nickname "abc" with the box unchecked shows only the nicknameError view and the
        // dialog, and sends no request; an empty nickname with the box checked shows only
        // nicknameErrorView and the dialog.
        if (nickname.length() <= 0 || !agreeCheckBox.isChecked()) {
            if (nickname.length() == 0) {
                activity.nicknameErrorView.setText(activity.getText(R.string.user_registration_nickname_empty));
                activity.nicknameErrorView.setVisibility(View.VISIBLE);
                buttonEnabled = false;
            }
            if (!agreeCheckBox.isChecked()) {
                nicknameError.setVisibility(View.VISIBLE);
                buttonEnabled = false;
            }
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.user_registration_incomplete)
                    .setPositiveButton(R.string.ok_btn_text, null)
                    .show();
        }

        // The registration subscription joins activity.subscriptions so the activity can release
        // it.
        if (buttonEnabled) {
            // ユーザー登録を実行する
            activity.subscriptions.add(activity.presenter.registerUser(nickname));
        }
        // Logged for valid and invalid submissions alike, after any dialog has been shown.
        activity.sendTapEvent(activity.getString(R.string.sc_user_registration_registration_tap));
    }
}
