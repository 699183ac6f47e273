package jp.co.valvilio.sdtd.versiontracker;

import android.content.Context;

/**
 * Reports the versions of SDK modules.
 * <p/>
 * Usage:
 * <p/>
 * {@code VersionTracker.getInstance(context).track(TrackedModule.MODULE_ANDROID_USER, version);}
 */
public abstract class VersionTracker {
    /**
     * @deprecated Use {@code getInstance(Context)} instead.
     */
    @Deprecated
    public static final VersionTracker INSTANCE = new NoOpVersionTracker();

    /**
     * The deprecated INSTANCE is a separate NoOpVersionTracker whose track always throws.
     */
    private static volatile VersionTracker instance = null;

    /**
     * Lazily creates one VersionTrackerImpl. The context passed in later calls is ignored.
     */
    public static synchronized VersionTracker getInstance(Context context) {
        if (instance == null) { // first time
            instance = new VersionTrackerImpl(context);
        }

        return instance;
    }

    /**
     * Track module versions
     */
    public abstract void track(TrackedModule module, String version);
}
