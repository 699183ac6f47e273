/*
 * Glide request listener that switches the target ImageView to center-crop scaling once an image
 * has loaded, and does nothing on failure. CommonUtils.loadImage attaches it only to loads whose
 * URL is not a no-image URL.
 */
package jp.co.valvilio.recipe.util;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

final class CenterCropListener implements RequestListener<String, GlideDrawable> {
    final ImageView imageView;

    CenterCropListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target,
                               boolean isFirstResource) {
        // Returning false leaves error handling to Glide.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                   boolean isFromMemoryCache, boolean isFirstResource) {

        // Scale type is changed only on success. Returning false then lets Glide place the
        // drawable into the view itself.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return false;
    }
}
