/*
 * Volley error handler that asks the login activity to restore its privacy policy state; the error
 * itself is not inspected.
 */
package jp.co.valvilio.sdtd.user.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PrivacyPolicyErrorListener implements Response.ErrorListener {

    final PasswordLoginActivity activity;

    PrivacyPolicyErrorListener(PasswordLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        activity.restorePrivacyPolicy();
    }
}
