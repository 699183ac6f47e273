/*
 * Glide request listener for the recipe image in the editor. It hides the progress bar once
 * loading ends, whether the image arrived or the load failed.
 */
package jp.co.valvilio.recipe.activity;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class EditRecipeImageLoadListener implements RequestListener<String, GlideDrawable> {
    final EditRecipeActivity activity;

    /**
     * Constructor
     *
     * @param editRecipeActivity EditRecipeActivity
     */
    EditRecipeImageLoadListener(EditRecipeActivity editRecipeActivity) {
        activity = editRecipeActivity;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        activity.progressBar.setVisibility(View.GONE);
        // Returning false keeps Glide's default handling, so the target is still told about the
        // failure.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        activity.progressBar.setVisibility(View.GONE);
        // Returning false lets Glide set the loaded image on the target itself.
        return false;
    }
}
