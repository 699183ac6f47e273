package jp.co.valvilio.recipe.activity;

import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;

/**
 * One stamp filter button of the my-stamp list: its type, its views, its active and inactive icons
 * and the icon size in dp.
 */
class StampButton {
    final MyStampListActivity activity;
    final StampFilterType stampType;
    final View container;
    final ImageView icon;
    final int activeIconRes;
    final int inactiveIconRes;
    final int iconWidthDp;
    final int iconHeightDp;

    StampButton(MyStampListActivity activity, StampFilterType stampType, View container, ImageView icon,
                @DrawableRes int activeIconRes, @DrawableRes int inactiveIconRes, int iconWidthDp, int iconHeightDp) {
        this.activity = activity;
        this.stampType = stampType;
        this.container = container;
        this.icon = icon;
        this.activeIconRes = activeIconRes;
        this.inactiveIconRes = inactiveIconRes;
        this.iconWidthDp = iconWidthDp;
        this.iconHeightDp = iconHeightDp;
    }
}
