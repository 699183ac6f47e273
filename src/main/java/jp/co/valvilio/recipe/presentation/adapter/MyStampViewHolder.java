/*
 * Holds the views of one MyStamp row, found once in the constructor: the recipe image, a loading
 * view shown until Glide delivers it, a no-image view and the title.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.valvilio.recipe.R;

public class MyStampViewHolder extends RecyclerView.ViewHolder {
  final MyStampAdapter adapter;
  final ImageView image;
  /**
   * MyStampAdapter sets this view's visibility on bind, and MyStampImageListener hides it when the
   * load finishes.
   */
  final ImageView loadingImage;
  final ImageView noImage;
  final TextView title;

  public MyStampViewHolder(MyStampAdapter adapter, View view) {
    super(view);
    this.adapter = adapter;
    image = (ImageView) view.findViewById(R.id.my_stamp_list_image);
    noImage = (ImageView) view.findViewById(R.id.my_stamp_list_no_image);
    title = (TextView) view.findViewById(R.id.my_stamp_list_recipe_title);
    loadingImage = (ImageView) view.findViewById(R.id.my_stamp_list_load_image);
  }
}
