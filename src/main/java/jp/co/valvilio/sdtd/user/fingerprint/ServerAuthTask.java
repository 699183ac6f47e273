/*
 * Runs on the executor thread and performs the server login for the username. It then posts a
 * success or failure task to the main thread, carrying this task, whose signal lets that task
 * check that the session is still current.
 */
package jp.co.valvilio.sdtd.user.fingerprint;

import android.os.CancellationSignal;

class ServerAuthTask implements Runnable {
    final FingerprintServiceImpl owner;
    final String username;
    final CancellationSignal signal;
    final AuthCallback callback;

    ServerAuthTask(FingerprintServiceImpl owner, String username,
            CancellationSignal signal, AuthCallback callback) {
        this.owner = owner;
        this.username = username;
        this.signal = signal;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            owner.session.ssoLogin(username);
            owner.mainHandler.post(new AuthSuccessTask(this));
        } catch (Exception exception) {
            owner.mainHandler.post(new AuthFailureTask(this, exception));
        }
    }
}
