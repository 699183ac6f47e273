/*
 * Plain holder that pairs an ImageSize with two ImageViews and the detail activity; in the code
 * shown, only the constructor assigns its non-final fields.
 */
package jp.co.valvilio.recipe.activity;

import android.widget.ImageView;

import jp.co.valvilio.recipe.util.ImageSize;

/**
 * Helper for holding images and their information.
 */
class MenuDetailImageHolder {

    final MenuDetailActivity activity;

    ImageSize item;
    ImageView firstImage;
    ImageView secondImage;

    public MenuDetailImageHolder(MenuDetailActivity activity, ImageSize item, ImageView image1, ImageView image2) {
        this.activity = activity;
        this.item = item;
        this.firstImage = image1;
        this.secondImage = image2;
    }
}
