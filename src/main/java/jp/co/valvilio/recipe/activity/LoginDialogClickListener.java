/*
 * Button handler for the invalid-login dialog. Whichever button is pressed, it asks the activity
 * to open the login screen for a result.
 */
package jp.co.valvilio.recipe.activity;

import android.content.DialogInterface;

class LoginDialogClickListener implements DialogInterface.OnClickListener {
    final BaseActivity2 activity;
    LoginDialogClickListener(BaseActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.startLogin();
    }
}
