/*
 * Main-thread step that hands the exception to the CallbackRunner's errorListener, and skips it if
 * the task was cancelled after posting.
 */
package jp.co.valvilio.sdtd.discover;

class ErrorNotifier implements Runnable {
    final CallbackRunner owner;
    final Exception error;

    ErrorNotifier(CallbackRunner owner, Exception error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        if (!owner.future.isCancelled()) {
            owner.errorListener.onResponse(error);
        }
    }
}
