package jp.co.valvilio.sdtd.user;

/**
 * Checked error of the login module: a login, logout, token or account operation that failed for
 * a reason other than the network. Subclasses name the cause more closely.
 */
public class AuthException extends Exception {

    public AuthException(String message) {
        super(message);
    }

    public AuthException(String message, Throwable cause) {
        super(message, cause);
    }
}
