/*
 * Contract for starting, reporting on and cancelling a fingerprint login.
 */
package jp.co.valvilio.sdtd.user.fingerprint;

/**
 * Fingerprint authentication service
 *
 */
public interface FingerprintService {
    boolean isAvailable();
    void authenticate(String accountName, AuthCallback callback);
    void cancel();
}
