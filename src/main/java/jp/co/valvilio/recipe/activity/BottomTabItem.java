/*
 * Describes one bottom tab: the activity it opens, the title string sent as the tap action, and
 * the label sent as the analytics event action.
 */
package jp.co.valvilio.recipe.activity;

import android.support.annotation.StringRes;

class BottomTabItem {
    @StringRes
    int titleRes;

    @StringRes
    int labelRes;

    Class activityClass;

    BottomTabItem(Class activityClass, @StringRes int titleRes, @StringRes int labelRes) {
        this.activityClass = activityClass;
        this.titleRes = titleRes;
        this.labelRes = labelRes;
    }
}
