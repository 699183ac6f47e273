package jp.co.valvilio.recipe.activity;

import android.content.Intent;

import jp.co.valvilio.recipe.constants.ActivityRequest;

import rx.functions.Action1;

/**
 * Tap on a step's image area: picks an image from the gallery. The pick comes back to
 * onActivityResult under EDIT_RECIPE_PROCESS_SAVE_IMAGE, which uploads it for the step.
 */
class ProcessImageTapListener implements Action1<Void> {
    final EditRecipeProcessActivity activity;

    ProcessImageTapListener(EditRecipeProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void nothing) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, ActivityRequest.EDIT_RECIPE_PROCESS_SAVE_IMAGE.getRequestCode());
    }
}
