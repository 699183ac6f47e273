/*
 * Volley success listener that shows an active privacy policy notice on SsoLoginActivity and saves
 * it; inactive results are ignored.
 */
package jp.co.valvilio.sdtd.user.ui;

import com.android.volley.Response;

class PrivacyPolicyListener implements Response.Listener<PrivacyPolicyResult> {

	final SsoLoginActivity activity;

	PrivacyPolicyListener(SsoLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(PrivacyPolicyResult response) {
		if (response.isActive()) {
			activity.showPrivacyPolicy(response, true);
		}
	}
}
