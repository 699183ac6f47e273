/*
 * Maps each tracked SDK module to the id string that VersionTrackerImpl reads through getUuid to
 * build each AppVersion.
 */
package jp.co.valvilio.sdtd.versiontracker;

/**
 * Enumeration mapping: module <-> module id
 */
public enum TrackedModule {
    MODULE_ANDROID_USER("YOUR_USER_MODULE_ID"),
    MODULE_ANDROID_POINTS("YOUR_POINTS_MODULE_ID"),
    MODULE_ANDROID_PING("YOUR_PING_MODULE_ID"),
    MODULE_ANDROID_PUSH("YOUR_PUSH_MODULE_ID"),
    MODULE_ANDROID_DEVICEINFORMATION("YOUR_DEVICEINFORMATION_MODULE_ID"),
    MODULE_ANDROID_ANALYTICS("YOUR_ANALYTICS_MODULE_ID"),
    MODULE_ANDROID_FEEDBACK("YOUR_FEEDBACK_MODULE_ID"),
    MODULE_ANDROID_TESTAPP("YOUR_TESTAPP_MODULE_ID"),
    MODULE_ANDROID_MOCK("YOUR_MOCK_MODULE_ID"),
    MODULE_ANDROID_PHONEVERIFY("YOUR_PHONEVERIFY_MODULE_ID"),

    /**
     * @deprecated Use {@code MODULE_ANDROID_DISCOVER} instead
     */
    @Deprecated
    MODULE_ANDROID_CROSSPROMOTION("YOUR_DISCOVER_MODULE_ID"),

    /**
     * Shares its id string with the deprecated MODULE_ANDROID_CROSSPROMOTION, so versions tracked
     * under either constant carry the same module id.
     */
    MODULE_ANDROID_DISCOVER("YOUR_DISCOVER_MODULE_ID"),
    MODULE_ANDROID_QUESTIONNAIRE("YOUR_QUESTIONNAIRE_MODULE_ID");

    TrackedModule(String uuid) {
        this.uuid = uuid;
    }

    private final String uuid;

    public String getUuid() {
        return uuid;
    }
}
