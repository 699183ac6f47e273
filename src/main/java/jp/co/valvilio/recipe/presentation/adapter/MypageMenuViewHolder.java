/*
 * Plain cache of one My Page menu row's child views, stored as the row view's tag.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class MypageMenuViewHolder {
  TextView title;
  TextView subtitle;
  ImageView icon;
  ImageView badge;
  View divider;
  LinearLayout container;
}
