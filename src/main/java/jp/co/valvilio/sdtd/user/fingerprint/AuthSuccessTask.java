/*
 * Posted to the main thread after the server login succeeds. Only while its session's signal is
 * still current does it end the session under the owner's lock and call onAuthenticated.
 */
package jp.co.valvilio.sdtd.user.fingerprint;

import jp.co.valvilio.sdtd.user.UserLog;

class AuthSuccessTask implements Runnable {
    final ServerAuthTask task;

    AuthSuccessTask(ServerAuthTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // still active?
        if (task.signal == task.owner.cancellationSignal) {
            try {
                task.owner.lock.lock();

                UserLog.log("FingerPrintServiceImpl", "authentication success");
                task.owner.cancelAuthentication();
                task.callback.onAuthenticated();
            } finally {
                task.owner.lock.unlock();
            }
        }
    }
}
