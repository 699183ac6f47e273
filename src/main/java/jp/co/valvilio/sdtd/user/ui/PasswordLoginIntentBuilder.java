/*
 * Builds the Intent that launches PasswordLoginActivity, carrying view intents for
 * forgot-password, registration, help and privacy policy pages as extras. The constructor fills in
 * defaults for all four, and any setter called afterwards overwrites that extra. Each URL setter
 * turns the string into a view intent with buildViewIntent from the base class and hands it to the
 * matching intent setter, which stores it under a fixed key.
 */
package jp.co.valvilio.sdtd.user.ui;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

public class PasswordLoginIntentBuilder extends ActivityIntentBuilder {

    public PasswordLoginIntentBuilder(Context context) {
        // Defaults are set after the superclass constructor so the base intent already exists to
        // hold them.
        super(context, PasswordLoginActivity.class);
        setForgotPasswordUrl("https://member.example/rms/nid/upkfwd");
        setRegistrationUrl("https://registration.example/rms/nid/registfwd?service_id=");
        setHelpUrl("https://faq.example/app/answers/detail/a_id/16336");
        setPrivacyPolicyUrl("https://privacy.example/app/");
    }

    public PasswordLoginIntentBuilder setForgotPasswordUrl(@Nullable String url) {
        return setForgotPasswordIntent(buildViewIntent(url));
    }

    public PasswordLoginIntentBuilder setForgotPasswordIntent(@Nullable Intent intent) {
        getIntent().putExtra("forgot_password", intent);
        return this;
    }

    public PasswordLoginIntentBuilder setRegistrationUrl(String url) {
        return setRegistrationIntent(buildViewIntent(url));
    }

    public PasswordLoginIntentBuilder setRegistrationIntent(Intent intent) {
        getIntent().putExtra("registration_url", intent);
        return this;
    }

    public PasswordLoginIntentBuilder setHelpUrl(@Nullable String url) {
        return setHelpIntent(buildViewIntent(url));
    }

    public PasswordLoginIntentBuilder setHelpIntent(@Nullable Intent intent) {
        // The help and privacy policy keys are the same ones LogoutIntentBuilder uses for its
        // screen.
        getIntent().putExtra("help_url", intent);
        return this;
    }

    public PasswordLoginIntentBuilder setPrivacyPolicyUrl(@Nullable String url) {
        return setPrivacyPolicyIntent(buildViewIntent(url));
    }

    public PasswordLoginIntentBuilder setPrivacyPolicyIntent(@Nullable Intent intent) {
        getIntent().putExtra("privacy_policy_url", intent);
        return this;
    }

    /**
     * Returns the intent the setters have been writing into, with all extras set so far.
     */
    public Intent build() {
        return getIntent();
    }
}
