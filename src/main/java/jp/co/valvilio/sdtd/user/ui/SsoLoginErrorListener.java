/*
 * Volley error listener that falls back to the last saved privacy policy notice on
 * SsoLoginActivity, whatever the error.
 */
package jp.co.valvilio.sdtd.user.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SsoLoginErrorListener implements Response.ErrorListener {

	final SsoLoginActivity activity;

	SsoLoginErrorListener(SsoLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.restorePrivacyPolicy();
	}
}
