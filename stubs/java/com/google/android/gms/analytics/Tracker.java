// Stand-in for Google Analytics' Tracker (not served by any registry); keeps the hits it is given
// in memory and sends nothing.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Made by GoogleAnalytics.newTracker. Each hit sent is kept as a copy, in order.
 */
public class Tracker {

    private final String trackingId;
    private final List<Map<String, String>> hits = new ArrayList<>();

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public synchronized void send(Map<String, String> params) {
        hits.add(new HashMap<>(params));
    }
}
