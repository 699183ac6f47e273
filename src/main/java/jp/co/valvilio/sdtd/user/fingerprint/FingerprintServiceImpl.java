/*
 * Runs a fingerprint login in two stages: the platform FingerprintManager checks the finger, then
 * a single-thread executor performs the server login, and the result comes back on the main
 * thread. A non-null cancellationSignal marks an active session. authenticate creates it,
 * cancelAuthentication clears it, and the result tasks compare their captured signal with the
 * current one to drop results of a session that was cancelled or replaced. The lock guards that
 * field; it is reentrant, so the result tasks can call cancelAuthentication while already holding
 * it.
 */
package jp.co.valvilio.sdtd.user.fingerprint;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

import javax.crypto.Cipher;

import jp.co.valvilio.sdtd.user.LoginService;
import jp.co.valvilio.sdtd.user.UserLog;

@TargetApi(23)
class FingerprintServiceImpl implements FingerprintService {
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    final Context context;
    final LoginService session;
    private final FingerprintManager fingerprintManager;
    private final Executor executor;

    @Nullable
    CancellationSignal cancellationSignal = null;
    final ReentrantLock lock = new ReentrantLock();

    /**
     * Takes the manager and executor from the caller; a null manager makes isAvailable return
     * false.
     */
    FingerprintServiceImpl(Context context, LoginService session, FingerprintManager fingerprintManager,
            ExecutorService executor) {
        this.context = context;
        this.session = session;
        this.fingerprintManager = fingerprintManager;
        this.executor = executor;
    }

    public FingerprintServiceImpl(Context context, LoginService session) {
        // The single-thread executor runs queued server logins one at a time, in submission order.
        this(context, session, context.getSystemService(FingerprintManager.class), Executors.newSingleThreadExecutor());
    }

    @Override
    public boolean isAvailable() {
        // All five checks must hold; the runtime permission is rechecked on every call, so a
        // permission revoked after creation makes this false.
        return Build.VERSION.SDK_INT >= 23
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT)
                    == PackageManager.PERMISSION_GRANTED
                && fingerprintManager != null
                && fingerprintManager.isHardwareDetected()
                && fingerprintManager.hasEnrolledFingerprints();
    }

    @Override
    public void authenticate(String accountName, AuthCallback callback) {
        try {
            lock.lock();

            if (!isAvailable()) {
                callback.onError(new IllegalStateException("Fingerprint is not supported"));
            } else if (isAuthenticating()) {
                callback.onError(new IllegalStateException("Fingerprint authentication already in progress"));
            } else {
                UserLog.startLog();
                UserLog.log("FingerPrintServiceImpl", ".startAuthentication() for '%s'", accountName);
                // The crypto object wraps a null cipher; the login itself is done by the server
                // stage after the finger is recognized.
                final FingerprintManager.CryptoObject crypto = new FingerprintManager.CryptoObject((Cipher) null);
                cancellationSignal = new CancellationSignal();
                FingerprintManager.AuthenticationCallback fingerprintCallback =
                        new FingerprintAuthCallback(this, callback, accountName);
                fingerprintManager.authenticate(crypto, cancellationSignal, 0, fingerprintCallback, null);
            }
        } finally {
            lock.unlock();
        }
    }

    final void authenticateOnServer(String accountName, AuthCallback callback) {
        // Captures the current signal so the result tasks can later tell whether this session is
        // still the active one.
        CancellationSignal signal = cancellationSignal;

        UserLog.log("FingerPrintServiceImpl", "authenticate on server");
        executor.execute(new ServerAuthTask(this, accountName, signal, callback));
    }

    @Override
    public void cancel() {
        // Read without the lock; cancelAuthentication checks again under it, so a session ended in
        // between makes this a no-op.
        if (cancellationSignal != null) {
            UserLog.log("FingerPrintServiceImpl", "authentication aborted");
            cancelAuthentication();
        }
    }

    final void cancelAuthentication() {
        try {
            lock.lock();
            if (cancellationSignal != null) {
                // Closes the log session opened in authenticate, and only while a session is
                // active, so each startLog is matched by one stopLog.
                UserLog.stopLog();
                cancellationSignal.cancel();
                // Clearing the field ends the session: isAuthenticating turns false, and result
                // tasks still holding the old signal are ignored.
                cancellationSignal = null;
            }
        } finally {
            lock.unlock();
        }
    }

    private boolean isAuthenticating() {
        return cancellationSignal != null;
    }
}
