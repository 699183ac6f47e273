// Stand-in for Adobe Mobile's Config (not served by any registry); holds the context and the
// debug flag, and collects no lifecycle data.
package com.adobe.mobile;

import android.content.Context;

public final class Config {

    private static Context context;
    private static boolean debugLogging;

    private Config() {
    }

    public static void setContext(Context context) {
        Config.context = context;
    }

    public static void setDebugLogging(Boolean debugLogging) {
        Config.debugLogging = debugLogging != null && debugLogging;
    }

    /** The version of this stand-in, reported where the app reports the SDK's version. */
    public static String getVersion() {
        return "stand-in";
    }

    public static void collectLifecycleData() {
    }

    public static void pauseCollectingLifecycleData() {
    }
}
