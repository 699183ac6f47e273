/*
 * Glide request listener for the writer image on the detail screen. Both outcomes hide the loading
 * indicator. A failed load also shows the no-image view, while a successful one keeps it hidden.
 */
package jp.co.valvilio.recipe.activity;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class DayliciousDetailImageListener implements RequestListener<String, GlideDrawable> {
    /**
     * The activity whose writer loading and no-image views this listener switches.
     */
    final DayliciousDetailActivity activity;

    /**
     * Constructor
     *
     * @param dayliciousDetailActivity activity
     */
    DayliciousDetailImageListener(DayliciousDetailActivity dayliciousDetailActivity) {
        activity = dayliciousDetailActivity;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        activity.writerLoadingImage.setVisibility(View.GONE);
        activity.writerNoImage.setVisibility(View.VISIBLE);
        // Returning false leaves Glide's own handling in place, so the target is still told the
        // load failed.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        activity.writerLoadingImage.setVisibility(View.GONE);
        activity.writerNoImage.setVisibility(View.GONE);
        // Returning false lets Glide put the loaded image into the target; returning true would
        // leave the view unset.
        return false;
    }
}
