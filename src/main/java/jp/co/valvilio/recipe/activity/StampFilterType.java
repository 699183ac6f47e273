package jp.co.valvilio.recipe.activity;

/**
 * Helper for filtering stamp types.
 */
public enum StampFilterType {
    /**
     * Fixed set of filter values; a new one must be handled wherever filters are chosen.
     */
    REPEAT_STAMP,
    EASY_STAMP,
    SAVING_STAMP,
}
