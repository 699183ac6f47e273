/*
 * Main-thread step that hands the task result to the CallbackRunner's successListener, unless the
 * task was cancelled after it was posted.
 */
package jp.co.valvilio.sdtd.discover;

class SuccessNotifier implements Runnable {
    final CallbackRunner owner;
    final Object result;

    SuccessNotifier(CallbackRunner owner, Object result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        if (!owner.future.isCancelled()) {
            owner.successListener.onResponse(result);
        }
    }
}
