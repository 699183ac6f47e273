// Stand-in for Google Analytics' GoogleAnalytics (not served by any registry); one instance per
// process that hands out trackers and ignores activity start/stop reports.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

/**
 * Sends nothing anywhere. Trackers it makes keep what they are given in memory.
 */
public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    public void reportActivityStart(Activity activity) {
    }

    public void reportActivityStop(Activity activity) {
    }
}
