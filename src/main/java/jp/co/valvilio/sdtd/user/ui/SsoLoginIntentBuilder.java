/*
 * Builds the Intent for SsoLoginActivity with three Intent extras: the login screen to fall back
 * to, the help link and the privacy policy link. The constructor sets defaults for help and
 * privacy, which callers can replace or clear with null.
 */
package jp.co.valvilio.sdtd.user.ui;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

public class SsoLoginIntentBuilder extends ActivityIntentBuilder {

	private Intent helpUrlIntent;
	private Intent privacyPolicyIntent;
	private Intent loginIntent;

	public SsoLoginIntentBuilder(Context context) {
		super(context, SsoLoginActivity.class);
		setHelpUrl("https://help.example/app/answers/detail/a_id/16336");
		setPrivacyPolicyUrl("https://privacy.example/app/");
	}

	public SsoLoginIntentBuilder setLoginIntent(@Nullable Intent intent) {
		loginIntent = intent;
		return this;
	}

	public SsoLoginIntentBuilder setHelpUrl(@Nullable String url) {
		// A null URL stores a null intent, which build still puts as an extra;
		// BaseLoginActivity.setUpLink treats an extra that is present with a null value as a
		// signal to hide the link.
		return setHelpUrl(buildViewIntent(url));
	}

	public SsoLoginIntentBuilder setHelpUrl(@Nullable Intent intent) {
		helpUrlIntent = intent;
		return this;
	}

	public SsoLoginIntentBuilder setPrivacyPolicyUrl(@Nullable String url) {
		return setPrivacyPolicyUrl(buildViewIntent(url));
	}

	public SsoLoginIntentBuilder setPrivacyPolicyUrl(@Nullable Intent intent) {
		privacyPolicyIntent = intent;
		return this;
	}

	public Intent build() {
		// The fallback is created at build time, so it carries the latest help and privacy
		// intents. It is not stored, so each build() creates a fresh one.
		Intent login = loginIntent;
		if (login == null) {
			login = new PasswordLoginIntentBuilder(getContext())
					.setHelpIntent(helpUrlIntent)
					.setPrivacyPolicyIntent(privacyPolicyIntent)
					.build();
		}

		// getIntent returns the same Intent each time, so a second build overwrites the extras of
		// the first one.
		Intent intent = getIntent();
		intent.putExtra("loginIntent", login);
		intent.putExtra("help_url", helpUrlIntent);
		intent.putExtra("privacy_policy_url", privacyPolicyIntent);
		return intent;
	}

}
