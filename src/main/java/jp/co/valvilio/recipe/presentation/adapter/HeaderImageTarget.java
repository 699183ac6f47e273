/*
 * Glide target for the favorites header. After the base class has put the loaded drawable into the
 * wall ImageView, it sets the header's top layout background to color C14 and makes the wall image
 * visible. Both changes happen only on a successful load, and the adapter's context supplies the
 * color.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import jp.co.valvilio.recipe.R;

// Shows the header wall image once the image has been loaded.
class HeaderImageTarget extends com.bumptech.glide.request.target.GlideDrawableImageViewTarget {
    final FavoriteRecipeAdapter adapter;
    final HeaderViewHolder2 header;

    HeaderImageTarget(FavoriteRecipeAdapter favoriteRecipeAdapter, ImageView imageView, HeaderViewHolder2 headerViewHolder2) {
        super(imageView);
        this.adapter = favoriteRecipeAdapter;
        this.header = headerViewHolder2;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super GlideDrawable> animation) {
        // The super call comes first so the drawable is in place before the view is made visible.
        super.onResourceReady(resource, animation);
        this.header.topLayout.setBackgroundColor(this.adapter.context.getResources().getColor(R.color.C14));
        this.header.wallImage.setVisibility(0);
    }
}
