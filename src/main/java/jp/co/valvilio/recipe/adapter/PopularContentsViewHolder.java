/*
 * Base holder for recipe rows in RecipeListAdapter. It looks up the image, loading indicator,
 * no-image placeholder, title and nickname views once from the inflated view. bindRecipeCommon
 * fills these fields and ImageLoadListener hides loadImage when the image is ready.
 */
package jp.co.valvilio.recipe.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.valvilio.recipe.R;

abstract class PopularContentsViewHolder extends RecyclerView.ViewHolder {
    /**
     * Back-reference to the adapter this holder was created by.
     */
    final RecipeListAdapter adapter;
    ImageView image;
    /**
     * Shown while Glide loads the image and hidden by ImageLoadListener once the image is ready.
     */
    ImageView loadImage;
    ImageView noImage;
    TextView title;
    TextView nickname;

    PopularContentsViewHolder(RecipeListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        image = (ImageView) view.findViewById(R.id.recipe_image);
        loadImage = (ImageView) view.findViewById(R.id.recipe_load_image);
        noImage = (ImageView) view.findViewById(R.id.recipe_no_image);
        title = (TextView) view.findViewById(R.id.recipe_title);
        nickname = (TextView) view.findViewById(R.id.nickname);
    }
}
