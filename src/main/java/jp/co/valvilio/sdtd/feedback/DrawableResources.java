package jp.co.valvilio.sdtd.feedback;

import jp.co.valvilio.recipe.R;

/**
 * Aliases for the feedback module's drawable resource ids.
 */
public final class DrawableResources {
    public static final int feedback_ic_send_black_36dp = R.drawable.feedback_ic_send_black_36dp;
}
