package jp.co.valvilio.sdtd.user.authenticator;

/**
 * Exception to signal negative result from access check.
 */
public class AccessException extends Exception {

    public AccessException(String message) {
        super(message);
    }
}
