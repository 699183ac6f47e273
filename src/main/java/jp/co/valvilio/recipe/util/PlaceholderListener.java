/*
 * Glide request listener that finishes the three-view swap started by
 * CommonUtils.loadImageWithPlaceholder. That method shows the placeholder and image views before
 * the request starts. This listener then either hides only the placeholder on success, or shows
 * the no-image view in place of both on failure.
 */
package jp.co.valvilio.recipe.util;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

final class PlaceholderListener implements RequestListener<String, GlideDrawable> {
    final ImageView noImageView;
    final ImageView placeholderView;
    final ImageView imageView;

    PlaceholderListener(ImageView noImageView, ImageView placeholderView, ImageView imageView) {
        this.noImageView = noImageView;
        this.placeholderView = placeholderView;
        this.imageView = imageView;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target,
                               boolean isFirstResource) {

        // Failure ends in the same visibility as the no-image branch of loadImageWithPlaceholder,
        // so a failed URL looks the same as a missing one.
        noImageView.setVisibility(View.VISIBLE);
        placeholderView.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                   boolean isFromMemoryCache, boolean isFirstResource) {

        // The image view was already made visible before the request. Returning false lets Glide
        // set the drawable on it.
        placeholderView.setVisibility(View.GONE);
        return false;
    }
}
