/*
 * Runs a FutureTask on the current thread, then posts its outcome to the main thread through
 * SuccessNotifier or ErrorNotifier; DiscoverUtil.executeAsync hands each instance to its executor.
 */
package jp.co.valvilio.sdtd.discover;

import com.android.volley.Response;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

final class CallbackRunner implements Runnable {
    final FutureTask future;
    final Response.Listener successListener;
    final Response.Listener errorListener;

    CallbackRunner(FutureTask f, Response.Listener onSuccess, Response.Listener onError) {
        this.future = f;
        this.successListener = onSuccess;
        this.errorListener = onError;
    }

    @Override
    public void run() {
        try {
            future.run();
            // run() has already finished, so get() does not block; a task failure comes out as
            // ExecutionException and a cancelled task as CancellationException, both caught below.
            Object result = future.get();

            // Null listeners and cancelled tasks post nothing.
            if (successListener != null && !future.isCancelled()) {
                DiscoverUtil.postToMain(new SuccessNotifier(this, result));
            }
        } catch (Exception e) {
            // Unwrap ExecutionException to report the task's own exception.
            if (e instanceof ExecutionException && e.getCause() instanceof Exception) {
                e = (Exception) e.getCause();
            }

            if (errorListener != null && !future.isCancelled()) {
                DiscoverUtil.postToMain(new ErrorNotifier(this, e));
            }
        }
    }
}
