/*
 * Glide request listener for the recipe-step image. It hides the activity's
 * processImageProgressBar once a load ends, whether it failed or succeeded. Both callbacks return
 * false, so Glide still does its default work: it sets the image on the target or reports the
 * failure to it.
 */
package jp.co.valvilio.recipe.activity;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class EditRecipeProcessImageListener implements RequestListener<String, GlideDrawable> {
    final EditRecipeProcessActivity activity;

    EditRecipeProcessImageListener(EditRecipeProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onException(final Exception e, final String model, final Target<GlideDrawable> target,
                           final boolean isFirstResource) {
        // Hidden on failure as well, so the progress bar does not stay visible after a failed
        // load.
        activity.processImageProgressBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(final GlideDrawable resource, final String model, final Target<GlideDrawable> target,
                              final boolean isFromMemoryCache, final boolean isFirstResource) {
        activity.processImageProgressBar.setVisibility(View.GONE);
        return false;
    }
}
