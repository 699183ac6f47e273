package jp.co.valvilio.recipe.activity;

import android.content.Intent;

import jp.co.valvilio.recipe.constants.ActivityRequest;

import rx.functions.Action1;

/**
 * Tap on the report image: picks a photo from the gallery. onActivityResult hands the pick to the
 * presenter under SHOW_GALLERY.
 */
class PostImageListener implements Action1<Void> {
    final RecipeReportPostActivity activity;

    PostImageListener(RecipeReportPostActivity activity) {
        this.activity = activity;
    }

    public void pickImage(Void result) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, ActivityRequest.SHOW_GALLERY.getRequestCode());
    }

    @Override
    public void call(Void aVoid) {
        pickImage(aVoid);
    }
}
