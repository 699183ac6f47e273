/*
 * Used below API 23: reports fingerprint as unavailable, fails every authenticate through onError
 * and ignores cancel.
 */
package jp.co.valvilio.sdtd.user.fingerprint;

class NoFingerprintService implements FingerprintService {
    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void authenticate(String accountName, AuthCallback callback) {
        callback.onError(new UnsupportedOperationException());
    }

    @Override
    public void cancel() {
        /* nop */
    }
}
