/*
 * Glide request listener for a MyStamp recipe image: when the image is ready it hides the holder's
 * loading view, and on an exception it changes nothing.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class MyStampImageListener implements RequestListener<String, GlideDrawable> {
  final MyStampAdapter adapter;
  final MyStampViewHolder holder;

  MyStampImageListener(MyStampAdapter adapter, MyStampViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
    return false;
  }

  @Override
  public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
      boolean isFromMemoryCache, boolean isFirstResource) {
    holder.loadingImage.setVisibility(View.GONE);
    // Returning false lets Glide go on to set the drawable into the image view as usual.
    return false;
  }
}
