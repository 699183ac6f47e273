package jp.co.valvilio.recipe.domain.entity;

/**
 * The push-setting guide's state, kept in preferences.
 */
public class PushSettingGuideStsInfo {
    /** The guide has not been shown yet (the first text applies). */
    public boolean isFirstShown;
    /** The user chose not to see it again. */
    public boolean isNever;
    /** Launch count. */
    public int launchCount;
    /** The user has opened the push settings page. */
    public boolean hasVisitedSettingPage;
}
