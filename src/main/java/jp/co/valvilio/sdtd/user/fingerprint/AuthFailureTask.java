/*
 * Posted to the main thread when the server login fails. It acts only if the session that started
 * it is still the current one. It then logs the error, ends the session under the owner's lock and
 * reports the exception through onError.
 */
package jp.co.valvilio.sdtd.user.fingerprint;

import jp.co.valvilio.sdtd.user.UserLog;

class AuthFailureTask implements Runnable {
    final ServerAuthTask task;
    final Exception exception;

    AuthFailureTask(ServerAuthTask task, Exception exception) {
        this.task = task;
        this.exception = exception;
    }

    @Override
    public void run() {
        // still active?
        if (task.signal == task.owner.cancellationSignal) {
            try {
                task.owner.lock.lock();
                UserLog.logException("FingerPrintServiceImpl", "authentication failed", exception);
                task.owner.cancelAuthentication();
                task.callback.onError(exception);
            } finally {
                task.owner.lock.unlock();
            }
        }
    }
}
