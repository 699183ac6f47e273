/*
 * Relays the platform's fingerprint callbacks for one authenticate call to the app's AuthCallback.
 * Hints and rejected fingers become onMessage and the session stays open. Hard errors end the
 * session and become onError. A recognized finger calls onSuccess and then hands the stored
 * username to the owner for the server login.
 */
package jp.co.valvilio.sdtd.user.fingerprint;

import android.hardware.fingerprint.FingerprintManager;

import jp.co.valvilio.sdtd.user.UserLog;
import jp.co.valvilio.sdtd.user.UserResourceIds;

class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {
    final FingerprintServiceImpl owner;
    final AuthCallback callback;
    final String username;

    FingerprintAuthCallback(FingerprintServiceImpl owner, AuthCallback callback, String username) {
        this.owner = owner;
        this.callback = callback;
        this.username = username;
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        UserLog.log("FingerPrintServiceImpl", "fingerprint feedback: code=%d, message=%s", helpMsgId, helpString);
        callback.onMessage(helpString.toString());
    }

    @Override
    public void onAuthenticationError(int errorMsgId, CharSequence errString) {
        // code 5 is a canceled operation, which is not reported as an error
        if (errorMsgId != 5) {
            UserLog.logAlways("FingerPrintServiceImpl", "fingerprint error: code=%d, message=%s", errorMsgId, errString);
            owner.cancelAuthentication();
            // The platform error code travels in the exception so the caller can tell errors
            // apart.
            callback.onError(new FingerprintException(errorMsgId, errString.toString()));
        }
    }

    @Override
    public void onAuthenticationFailed() {
        UserLog.logAlways("FingerPrintServiceImpl", "fingerprint rejected");
        // A rejected finger does not end the session, so the user can simply try again.
        callback.onMessage(owner.context.getString(UserResourceIds.user__fingerprint_not_recognized));
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        UserLog.log("FingerPrintServiceImpl", "fingerprint recognized");

        // onSuccess only means the finger matched; onAuthenticated follows later, and only if the
        // server login succeeds.
        callback.onSuccess();

        // now authenticate the user on the server
        owner.authenticateOnServer(username, callback);
    }
}
