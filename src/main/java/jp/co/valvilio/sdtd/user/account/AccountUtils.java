/*
 * Shared helpers for the account code: checking user field names, and turning AccountManager
 * results and failures into AuthException subtypes. checkResponse inspects a result bundle that
 * came back normally, and handleException classifies a thrown exception. Every branch of
 * handleException throws, so FederatedAccountService follows each call with an AssertionError that
 * is never reached. create is the factory that hands out the AccountService implementation.
 */
package jp.co.valvilio.sdtd.user.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.regex.Pattern;

import jp.co.valvilio.sdtd.user.AuthException;
import jp.co.valvilio.sdtd.user.AuthIntentException;
import jp.co.valvilio.sdtd.user.UserLog;
import jp.co.valvilio.sdtd.user.authenticator.AuthenticatorError;

public class AccountUtils {
    private static final String ACCOUNT_TAG = "AccountUtils";

    /**
     * A name must be one or more ASCII letters, digits, underscores or hyphens, so an empty name
     * fails, and so does one with a dot or space.
     */
    static Pattern fieldNamePattern = Pattern.compile("[a-zA-Z0-9_\\-]+");

    /**
     * Called by toBundle for each key before anything is sent. For example, "_email" passes and "e
     * mail" throws IllegalArgumentException.
     */
    public static void checkFieldName(String name) {
        if(!fieldNamePattern.matcher(name).matches()) {
            throw new IllegalArgumentException("Field '" + name + "' contains special characters");
        }
    }

    /**
     * An intent in the result takes precedence over an error message, and a result with neither
     * returns without throwing. The uid and version are read up front only to label the exception
     * wrapped inside AuthIntentException.
     */
    static void checkResponse(Bundle result) throws AuthException {
        String uid = result.getString("authenticatorUid");
        String version = result.getString("authenticatorVersion");
        if (result.containsKey("intent")) {
            AuthenticatorResponseException ex = new AuthenticatorResponseException(uid, version, "Intent response");
            Intent intent = result.getParcelable("intent");
            UserLog.logAlways(ACCOUNT_TAG, "Response contained intent: %s", intent.toString());
            throw new AuthIntentException(intent, ex);
        } else if (result.containsKey("errorMessage")) {
            String errorMessage = result.getString("errorMessage");
            throw new AuthException(errorMessage);
        }
    }

    static void handleException(Exception ex) throws AuthException {
        // Only messages that AuthenticatorError.parse recognizes take the code-based branch; any
        // other exception falls through to the type checks below.
        AuthenticatorError authenticatorError = AuthenticatorError.parse(ex.getMessage());
        if (authenticatorError != null) {
            AuthenticatorResponseException authException = new AuthenticatorResponseException(
                    authenticatorError.getAuthenticatorUid(),
                    authenticatorError.getAuthenticatorVersion(),
                    authenticatorError.getErrorMessage());
            // Each authenticator error is rethrown with an AuthenticatorResponseException as
            // cause, so the authenticator uid and version stay available to the catcher.
            if(authenticatorError.getErrorCode() == 1302) {
                UserLog.logAlways(ACCOUNT_TAG, "Error response: Unsupported Operation");
                throw new AccountUnsupportedOperationException(authenticatorError.getErrorMessage(), authException);
            } else if(authenticatorError.getErrorCode() == 1301) {
                UserLog.logAlways(ACCOUNT_TAG, "Error response: Access Forbidden");
                throw new AccountForbiddenOperationException(authenticatorError.getErrorMessage(), authException);
            } else if(authenticatorError.getErrorCode() == 1304 &&
                    authenticatorError.getErrorMessage().contains("not installed")) {
                UserLog.logAlways(ACCOUNT_TAG, "Error response: Account not found");
                throw new AccountNotFoundException(authenticatorError.getErrorMessage(), authException);
            } else {
                UserLog.logAlways(ACCOUNT_TAG, "Error response: Code = %d, Message = %s", authenticatorError.getErrorCode(), authenticatorError.getErrorMessage());
                // Any other code, or 1304 without "not installed" in its message, becomes a plain
                // AuthException.
                throw new AuthException(authenticatorError.getErrorMessage(), authException);
            }
        } else if (ex instanceof AuthException) {
            // An AuthException whose message does not parse, such as one thrown by checkResponse
            // inside the caller's try, is rethrown unchanged.
            UserLog.logAlways(ACCOUNT_TAG, "Auth Error: %s", ex.toString());
            throw (AuthException)ex;
        } else if(ex instanceof IllegalArgumentException && "no such account".equals(ex.getMessage())) {
            // Only an IllegalArgumentException with exactly this message is treated as a missing
            // account; other messages fall through to the generic branch.
            throw new AccountNotFoundException(ex.getMessage(), ex);
        } else {
            UserLog.logAlways(ACCOUNT_TAG, "Unknown error: %s", ex.toString());
            // Anything else, such as cancellation or IO failures from a blocking getResult, is
            // wrapped with its message.
            throw new AuthException(ex.getMessage(), ex);
        }
    }

    /**
     * Each call builds a new FederatedAccountService bound to the given context.
     */
    public static AccountService create(Context context) {
        return new FederatedAccountService(context);
    }
}
