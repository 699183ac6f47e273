package jp.co.valvilio.sdtd.user.fingerprint;

/**
 * Receives the results of fingerprint recognition and of the following
 * server authentication.
 */
public interface AuthCallback {
    /**
     * Called once the fingerprint is recognised, before the server login.
     */
    void onSuccess();
    void onError(Exception exception);
    void onMessage(String message);
    /**
     * Called after the server login succeeds.
     */
    void onAuthenticated();
}
