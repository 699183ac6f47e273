/*
 * Caches the product image, its loading and no-image views, and the title of one related-item
 * card. RelatedItemAdapter hands the three image views together to the placeholder loader on each
 * bind.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.valvilio.recipe.R;

public class RelatedItemViewHolder extends RecyclerView.ViewHolder {
  ImageView image;
  ImageView loadImage;
  ImageView noImage;
  TextView  title;
  final RelatedItemAdapter adapter;

  public RelatedItemViewHolder(RelatedItemAdapter adapter, View itemView) {
    super(itemView);
    this.adapter = adapter;
    image = (ImageView)itemView.findViewById(R.id.item_image);
    loadImage = (ImageView)itemView.findViewById(R.id.item_load_image);
    noImage = (ImageView)itemView.findViewById(R.id.item_no_image);
    title = (TextView)itemView.findViewById(R.id.item_title);
  }
}
