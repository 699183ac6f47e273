/*
 * Removes the attached report image: the presenter deletes it, the image view goes back to the
 * default drawable, and the camera button replaces the delete button, so the screen offers adding
 * a photo again.
 */
package jp.co.valvilio.recipe.activity;

import android.view.View;

import jp.co.valvilio.recipe.R;

import rx.functions.Action1;

class ReportPostResetObserver implements Action1<Void> {
    final RecipeReportPostActivity activity;

    ReportPostResetObserver(RecipeReportPostActivity activity) {
        this.activity = activity;
    }

    public void resetImage(Void result) {
        activity.presenter.deleteImage();
        activity.recipeImage.setImageResource(R.drawable.tsukurepo_default);
        activity.findViewById(R.id.recipeImageCameraButton).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.recipeImageDeleteButton).setVisibility(View.GONE);
    }

    @Override
    public void call(Void aVoid) {
        resetImage(aVoid);
    }
}
