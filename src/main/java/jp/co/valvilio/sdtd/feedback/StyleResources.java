package jp.co.valvilio.sdtd.feedback;

import jp.co.valvilio.recipe.R;

/**
 * Aliases for the menu resources that the feedback forms inflate.
 */
public final class StyleResources {
    public static final int feedback_preview = R.menu.feedback_preview;
}
