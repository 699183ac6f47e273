package jp.co.valvilio.recipe.adapter;

import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;

/**
 * One row of the user status lists: a title, its value, an optional value colour and an optional
 * description below the title (0 means none).
 */
public class UserStatusItem {
    @StringRes
    public final int title;
    public final String status;
    @ColorRes
    public final int statusColorRes;
    @StringRes
    public final int titleDescriptionRes;

    public UserStatusItem(@StringRes int title, String status, @ColorRes int statusColorRes, @StringRes int titleDescriptionRes) {
        this.title = title;
        this.status = status;
        this.statusColorRes = statusColorRes;
        this.titleDescriptionRes = titleDescriptionRes;
    }
}
