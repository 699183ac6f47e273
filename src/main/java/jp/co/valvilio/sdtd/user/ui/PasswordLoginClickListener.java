/*
 * Click handler that sends the user to the app settings screen through the password login
 * activity.
 */
package jp.co.valvilio.sdtd.user.ui;

import android.view.View;

class PasswordLoginClickListener implements View.OnClickListener {

    final PasswordLoginActivity activity;

    PasswordLoginClickListener(PasswordLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openAppSettings();
    }
}
