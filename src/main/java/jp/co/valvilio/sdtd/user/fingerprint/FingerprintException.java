package jp.co.valvilio.sdtd.user.fingerprint;

import jp.co.valvilio.sdtd.user.AuthException;

/**
 * Fingerprint authentication error with the platform error code.
 */
public class FingerprintException extends AuthException {
    /**
     * This holds the code passed to onAuthenticationError, alongside the platform's message.
     */
    private final int errorCode;

    public FingerprintException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
