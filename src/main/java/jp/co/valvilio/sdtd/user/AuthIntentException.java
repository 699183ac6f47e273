/*
 * Auth exception with a fixed message that carries an Intent the caller must start, because the
 * flow needs user interaction.
 */
package jp.co.valvilio.sdtd.user;

import android.content.Intent;

public class AuthIntentException extends AuthException {

    private final Intent intent;

    public AuthIntentException(final Intent intent, Throwable cause) {
        super("Require UI interaction", cause);
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
