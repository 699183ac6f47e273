/*
 * Volley success handler that shows the fetched privacy policy on the login activity only when the
 * result is active; inactive results are ignored.
 */
package jp.co.valvilio.sdtd.user.ui;

import com.android.volley.Response;

class PrivacyPolicyListener2 implements Response.Listener<PrivacyPolicyResult> {

    final PasswordLoginActivity activity;

    PrivacyPolicyListener2(PasswordLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(PrivacyPolicyResult response) {
        if (response.isActive()) {
            activity.showPrivacyPolicy(response, true);
        }
    }
}
