/*
 * Lets the feedback screens reach their texts through the module's own package. Each field holds
 * the same int as the app's R.string entry of that name, so it can go to getString or to any view
 * that takes a string id.
 */
package jp.co.valvilio.sdtd.feedback;

import jp.co.valvilio.recipe.R;

/**
 * Aliases for the feedback module's string resource ids.
 */
public final class StringResources {
    /**
     * Fields run in alphabetical order of name, like the other alias classes of the module.
     */
    public static final int feedback_application_rating = R.string.feedback_application_rating;
    public static final int feedback_description = R.string.feedback_description;
    public static final int feedback_error_sending = R.string.feedback_error_sending;
    public static final int feedback_feature = R.string.feedback_feature;
    public static final int feedback_no_network = R.string.feedback_no_network;
    public static final int feedback_problem = R.string.feedback_problem;
    public static final int feedback_rating_description = R.string.feedback_rating_description;
    public static final int feedback_required_details = R.string.feedback_required_details;
    public static final int feedback_submitted = R.string.feedback_submitted;
    public static final int feedback_wait = R.string.feedback_wait;
}
