// Stand-in for Adobe Mobile's Analytics (not served by any registry); drops states and actions and
// gives one tracking identifier per process.
package com.adobe.mobile;

import java.util.Map;
import java.util.UUID;

public final class Analytics {

    private static String trackingIdentifier;

    private Analytics() {
    }

    public static void trackState(String state, Map<String, Object> contextData) {
    }

    public static void trackAction(String action, Map<String, Object> contextData) {
    }

    public static synchronized String getTrackingIdentifier() {
        if (trackingIdentifier == null) {
            trackingIdentifier = UUID.randomUUID().toString();
        }
        return trackingIdentifier;
    }
}
