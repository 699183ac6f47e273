package jp.co.valvilio.sdtd.user.ui;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import jp.co.valvilio.sdtd.user.UserResourceIds;

/**
 * Builds the intent that opens LogoutActivity. Each setter stores an extra, and a later call with
 * the same key replaces the earlier value.
 */
public class LogoutIntentBuilder extends ActivityIntentBuilder {

    /**
     * Conventional constructor.
     *
     * @param context The current context. Must not be {@code null}.
     */
    public LogoutIntentBuilder(Context context) {
        super(context, LogoutActivity.class);
        // The default app name is the app's own label. Callers may override it with setAppName
        // afterwards.
        setAppName(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
        setPrivacyPolicyUrl("https://privacy.example/app/");

        String helpUrl;
        // Before Marshmallow the help URL is null, so only later versions get the resource help
        // link.
        if (LogoutActivity.isMarshmallowOrLater()) {
            helpUrl = context.getString(UserResourceIds.user__url_logout_help);
        } else {
            helpUrl = null;
        }

        setHelpUrl(helpUrl);
    }

    /**
     * Sets the application name passed to the logout screen.
     *
     * @param appName The name of the application logging out.
     * @return This instance.
     */
    public LogoutIntentBuilder setAppName(String appName) {
        getIntent().putExtra("appName", appName);
        return this;
    }

    /**
     * Sets the privacy policy URL passed to the logout screen.
     *
     * @param url The privacy policy URL.
     * @return this instance.
     */
    public LogoutIntentBuilder setPrivacyPolicyUrl(@Nullable String url) {
        // The URL is stored as a view Intent, not as a string, under the privacy_policy_url key.
        return setPrivacyPolicyIntent(buildViewIntent(url));
    }

    /**
     * Sets the privacy policy intent passed to the logout screen.
     *
     * @param intent The privacy policy intent.
     * @return this instance.
     */
    public LogoutIntentBuilder setPrivacyPolicyIntent(@Nullable Intent intent) {
        getIntent().putExtra("privacy_policy_url", intent);
        return this;
    }

    /**
     * Sets the help URL passed to the logout screen.
     *
     * @param url The help URL, may be {@code null}.
     * @return this instance.
     */
    public LogoutIntentBuilder setHelpUrl(@Nullable String url) {
        // Wrapped in a view Intent before storing, as with the privacy policy URL.
        return setHelpIntent(buildViewIntent(url));
    }

    /**
     * Sets the help intent passed to the logout screen.
     *
     * @param intent The help intent, may be {@code null}.
     * @return this instance.
     */
    public LogoutIntentBuilder setHelpIntent(@Nullable Intent intent) {
        getIntent().putExtra("help_url", intent);
        return this;
    }

    /**
     * Builds and returns the logout intent.
     *
     * @return the logout intent.
     */
    public Intent build() {
        // Returns the same intent that the setters filled, not a copy.
        return getIntent();
    }
}
