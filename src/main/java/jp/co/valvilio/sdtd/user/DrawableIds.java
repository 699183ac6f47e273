package jp.co.valvilio.sdtd.user;

import jp.co.valvilio.recipe.R;

/**
 * Drawable resource ids of the user library.
 */
public final class DrawableIds {

    /**
     * <code>@drawable/user__fingerprint</code>
     */
    public static final int user__fingerprint = R.drawable.user__fingerprint;

    /**
     * <code>@drawable/user__fingerprint_error</code>
     */
    public static final int user__fingerprint_error = R.drawable.user__fingerprint_error;

    /**
     * <code>@drawable/user__fingerprint_success</code>
     */
    public static final int user__fingerprint_success = R.drawable.user__fingerprint_success;
}
