/*
 * Keeps a ListView row's looked-up views in its tag, so they are found only once.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SelectRowViewHolder {
    public ImageView deleteIcon;
    public TextView nameText;
}
