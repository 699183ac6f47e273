package jp.co.valvilio.recipe.presentation.article;

import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;

/**
 * One type button of the popular contents header: its type, its views, its "on" and "off" icons
 * and the icon size in dp.
 */
class ContentsTypeButton {
    final PopularContentsFragment fragment;
    final PopularContentsType type;
    final View buttonView;
    final ImageView iconView;
    final int onIconRes;
    final int offIconRes;
    final int iconWidthDp;
    final int iconHeightDp;

    ContentsTypeButton(PopularContentsFragment fragment, PopularContentsType type, View buttonView, ImageView iconView,
                       @DrawableRes int onIconRes, @DrawableRes int offIconRes, int iconWidthDp, int iconHeightDp) {
        this.fragment = fragment;
        this.type = type;
        this.buttonView = buttonView;
        this.iconView = iconView;
        this.onIconRes = onIconRes;
        this.offIconRes = offIconRes;
        this.iconWidthDp = iconWidthDp;
        this.iconHeightDp = iconHeightDp;
    }
}
