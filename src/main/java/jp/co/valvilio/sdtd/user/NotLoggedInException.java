package jp.co.valvilio.sdtd.user;

/**
 * Raised when an operation needs a logged-in user, or a stored password, and there is none.
 */
public class NotLoggedInException extends AuthException {

    public NotLoggedInException() {
        super("Not logged in");
    }

    public NotLoggedInException(String message) {
        super(message);
    }

    public NotLoggedInException(String message, Throwable cause) {
        super(message, cause);
    }
}
