/*
 * Glide request listener for recipe images in the popular-contents list. It hides the holder's
 * loading indicator once an image arrives.
 */
package jp.co.valvilio.recipe.adapter;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ImageLoadListener implements RequestListener<String, GlideDrawable> {
    final RecipeListAdapter adapter;
    final PopularContentsViewHolder holder;

    ImageLoadListener(RecipeListAdapter adapter, PopularContentsViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // Hides only the loading indicator; the image view itself was made visible before the load
        // started.
        holder.loadImage.setVisibility(View.GONE);
        // Returning false lets Glide still put the resource into the target.
        return false;
    }
}
