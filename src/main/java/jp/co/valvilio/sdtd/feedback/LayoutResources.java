/*
 * Gives the feedback screens their five layouts (top, preview, rating, bug report, feature
 * request) through the module's own package, each field holding the same int as the app's R.layout
 * id.
 */
package jp.co.valvilio.sdtd.feedback;

import jp.co.valvilio.recipe.R;

/**
 * Aliases for the layouts of the feedback screens.
 */
public final class LayoutResources {
    /**
     * Fields run in alphabetical order of name, so adding a screen means one line here, placed by
     * its name.
     */
    public static final int feedback_activity_feedback_top = R.layout.feedback_activity_feedback_top;
    public static final int feedback_activity_preview = R.layout.feedback_activity_preview;
    public static final int feedback_activity_rating_feedback = R.layout.feedback_activity_rating_feedback;
    public static final int feedback_activity_report_bug = R.layout.feedback_activity_report_bug;
    public static final int feedback_activity_request_feature = R.layout.feedback_activity_request_feature;
}
