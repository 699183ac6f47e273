/*
 * Carries an authenticator's error message together with the uid and version the authenticator
 * reported. AccountUtils creates it as the cause of the exceptions it throws.
 */
package jp.co.valvilio.sdtd.user.account;

import java.util.Locale;

import jp.co.valvilio.sdtd.user.AuthException;

public class AuthenticatorResponseException extends AuthException {
    final String authenticatorUid;
    final String authenticatorVersion;

    public AuthenticatorResponseException(String authenticatorUid,
                                          String authenticatorVersion, String errorMessage) {
        super(errorMessage);
        this.authenticatorUid = authenticatorUid;
        this.authenticatorVersion = authenticatorVersion;
    }

    public String getAuthenticatorUid() {
        return authenticatorUid;
    }

    public String getAuthenticatorVersion() {
        return authenticatorVersion;
    }


    @Override
    public String toString() {
        // Locale.ENGLISH keeps the text independent of the device locale. A message "Denied" from
        // uid "a", version "2" prints as "Denied (authenticator: a v2)".
        return String.format(Locale.ENGLISH, "%s (authenticator: %s v%s)",
                getMessage(),
                getAuthenticatorUid(),
                getAuthenticatorVersion());
    }
}
