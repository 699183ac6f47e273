package jp.co.valvilio.sdtd.versiontracker;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Implementation of the VersionTracker contract that performs asynchronous version pings to
 * the version tracking endpoint.
 */
class VersionTrackerImpl extends VersionTracker {

    /**
     * Calling context. This does not leak memory because context used here is retrieved by
     * calling getApplicationContext()
     */
    Context appContext;

    /**
     * Persists the versions that were already tracked.
     */
    private SharedPreferences prefs;

    /**
     * In-memory set of versions waiting to be submitted.
     */
    private Set<AppVersion> pendingTrackers;

    /**
     * Endpoint to track versions
     */
    String endpoint;

    /**
     * Single-threaded scheduler that runs the submission task.
     */
    private ScheduledExecutorService scheduler;

    /**
     * Task that does the submission on the scheduler thread
     */
    private Runnable flushTask = new FlushTask(this);

    /**
     * Pending submission, rescheduled on each track() call
     */
    private ScheduledFuture<?> pendingFlush;

    RequestQueue requestQueue;


    public VersionTrackerImpl(Context context) {
        appContext = context.getApplicationContext();
        endpoint = System.getProperty("recipe.host", "http://version.apps.example") + "/api/ping";

        pendingTrackers = new HashSet<AppVersion>();
        // A single thread runs flushes, so two flushes never overlap.
        scheduler = Executors.newSingleThreadScheduledExecutor();

        prefs = appContext.getSharedPreferences("rmsdk-versiontracker", Context.MODE_PRIVATE);

        // Own request queue without cache and with a single network thread
        requestQueue = new RequestQueue(
                new NoCache(),
                new BasicNetwork(
                        new HurlStack()),
                1
        );
        requestQueue.start();
    }

    @Override
    public synchronized void track(TrackedModule module, String version) {

        // The tag is "packageName:versionName".
        final String tag = DeviceUtil.getAppVersionTag(appContext);
        final AppVersion app = new AppVersion(module.getUuid(), version, tag);

        // Versions that are already tracked or already pending return early without rescheduling,
        // so repeated calls never delay the flush.
        if (!addPending(app)) {
            return; // already scheduled
        }

        // Wait 30 seconds for more submissions
        if (pendingFlush != null) {
            // Each new version pushes the flush back 30 s, so it runs 30 s after the last new
            // version. cancel(false) lets a flush that is already running finish.
            pendingFlush.cancel(false);
        }

        pendingFlush = scheduler.schedule(flushTask, 30, TimeUnit.SECONDS);
    }

    /**
     * In-memory cache of apps that will be tracked. This is recycled until submission
     */
    private synchronized boolean addPending(AppVersion app) {
        // The prefs key is app.toString(). While that key remains, the version is not sent again.
        if (isTracked(app)) {
            return false; // already tracked. no need to add to pending list
        }

        if (pendingTrackers.contains(app)) {
            return false; // already pending
        }

        // Entries are never removed from this set. getPendingTrackers skips versions already
        // marked in prefs. Failed versions stay until a later new version schedules another flush.
        pendingTrackers.add(app);
        return true; // not yet scheduled
    }

    /**
     * Used by the flush task to get a list of versions to submit
     */
    final synchronized List<AppVersion> getPendingTrackers() {
        // Returns a copy so the flush task can iterate outside the lock.
        List<AppVersion> result = new ArrayList<AppVersion>();

        for (AppVersion app : pendingTrackers) {
            if (isTracked(app)) {
                continue;
            }

            result.add(app);
        }

        return result;
    }

    private boolean isTracked(AppVersion app) {
        return prefs.contains(app.toString());
    }

    final void markTracked(AppVersion app) {
        String key = app.toString();
        // apply() updates the in-memory prefs at once and writes to disk in the background.
        prefs.edit().putBoolean(key, true).apply();
    }

}
