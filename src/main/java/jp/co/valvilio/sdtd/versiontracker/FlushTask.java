/*
 * Runs one blocking submission of pending app versions on the tracker's scheduler thread. It reads
 * the unsent versions from VersionTrackerImpl, posts them as one PingRequest through the tracker's
 * queue and waits on a RequestFuture. Each version is marked tracked only after success.
 */
package jp.co.valvilio.sdtd.versiontracker;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.RequestFuture;

import java.util.List;
import java.util.Locale;

/**
 * This runnable is meant to be run by an executor service thread
 */
class FlushTask implements Runnable {
    final VersionTrackerImpl tracker;

    FlushTask(VersionTrackerImpl tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        List<AppVersion> apps = tracker.getPendingTrackers();
        // There is nothing to send when every pending version is already recorded as tracked.
        if (apps.isEmpty()) {
            return;
        }

        Log.d("VersionTracker", String.format(Locale.ENGLISH,
                "Send version tracker request, apps=%s", apps));

        RequestFuture<Void> future = RequestFuture.newFuture();

        VersionPayloadBuilder builder = new VersionPayloadBuilder(tracker.appContext, tracker.endpoint, apps);
        PingRequest req = builder.build(future, future);
        // A 15-second timeout, zero retries and a backoff multiplier of 1.
        RetryPolicy retryPolicy = new DefaultRetryPolicy(15000, 0, 1f); // no retry
        req.setRetryPolicy(retryPolicy);
        req.setPriority(Request.Priority.LOW);
        req.addToQueue(tracker.requestQueue);

        try {
            // Blocks until Volley delivers a result. An error response makes get throw and lands
            // in the catch, so failed versions stay unmarked and are offered again on the next
            // flush.
            future.get();
            Log.d("VersionTracker", "Tracking successful");

            // Mark each item as tracked
            for (AppVersion app : apps) {
                tracker.markTracked(app);
            }

        } catch (Exception e) {
            Log.e("VersionTracker", "Tracking failed: " + e.toString());
        }
    }
}
