package jp.co.valvilio.sdtd.versiontracker;

/**
 * Deprecated tracker whose delegate is never set, so every call fails.
 */
@Deprecated
class NoOpVersionTracker extends VersionTracker {

    private VersionTracker delegate = null;

    @Override
    public void track(TrackedModule module, String version) {
        // delegate is never assigned, so every call throws IllegalStateException before reaching
        // it.
        checkInitialized();
        delegate.track(module, version);
    }

    private void checkInitialized() {
        if (delegate == null) {
            throw new IllegalStateException("Module not initialized. Did you forget to call VersionTracker.INSTANCE.initialize()?");
        }
    }

}
