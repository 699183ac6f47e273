package jp.co.valvilio.sdtd.versiontracker;

/**
 * One module version to report: the module's app id, its version and the host app's tag
 * ("packageName:versionName"). Equal values are one pending entry, and toString() is the key under
 * which a sent version is remembered.
 */
final class AppVersion {
    private final String appId;
    private final String version;
    private final String tag;

    AppVersion(String appId, String version, String tag) {
        this.appId = appId;
        this.version = version;
        this.tag = tag;
    }

    public String getAppId() {
        return appId;
    }

    public String getVersion() {
        return version;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppVersion)) {
            return false;
        }
        return toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    /**
     * E.g. "YOUR_DISCOVER_MODULE_ID:3.1.0@com.example.app:1.2.0".
     */
    @Override
    public String toString() {
        return appId + ":" + version + "@" + tag;
    }
}
