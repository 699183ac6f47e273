/*
 * Looks up the views of one category row once, when the holder is created, so CategoryAdapter's
 * bind can set the image, the no-image fallback, the name and the divider directly.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.valvilio.recipe.R;

class CategoryViewHolder extends RecyclerView.ViewHolder {
    final CategoryAdapter adapter;
    View divider;
    /**
     * Points at the same view as the inherited itemView, because the constructor assigns it the
     * view passed to super.
     */
    View itemView;
    ImageView image;
    TextView nameText;
    ImageView noImage;

    CategoryViewHolder(CategoryAdapter categoryAdapter, View view) {
        super(view);
        this.adapter = categoryAdapter;
        this.itemView = view;
        this.image = (ImageView) view.findViewById(R.id.recipe_image);
        this.noImage = (ImageView) view.findViewById(R.id.recipe_no_image);
        this.nameText = (TextView) view.findViewById(R.id.category_name);
        this.divider = view.findViewById(R.id.divider);
    }
}
