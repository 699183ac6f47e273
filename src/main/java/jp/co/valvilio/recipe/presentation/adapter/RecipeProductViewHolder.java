/*
 * Holds the image, no-image placeholder and title views of one product row, stored as that row's
 * tag.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * レシピ編集の商品のViewHoldeクラス
 */
class RecipeProductViewHolder {
    public ImageView image;
    public ImageView noImage;
    public TextView title;
}
