/*
 * Holds the image, the no-image view and the two text views of one category row, found by id once
 * when the row is inflated, so binding code can set them without repeated lookups.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.valvilio.recipe.R;

class CategoryViewHolder3 extends RecyclerView.ViewHolder {
  ImageView image;
  View imageNone;

  TextView labelName;
  TextView name;

  public CategoryViewHolder3(View view) {
    super(view);

    image = (ImageView)view.findViewById(R.id.category_image);
    imageNone = view.findViewById(R.id.category_image_none);

    labelName = (TextView)view.findViewById(R.id.category_label_name);
    name = (TextView)view.findViewById(R.id.category_name);
  }

}
