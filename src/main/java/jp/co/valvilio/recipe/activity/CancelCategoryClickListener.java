/*
 * Dialog button handler that closes the category editor with result code 0, which is
 * Activity.RESULT_CANCELED, so the caller sees a cancellation.
 */
package jp.co.valvilio.recipe.activity;

import android.content.DialogInterface;

class CancelCategoryClickListener implements DialogInterface.OnClickListener {
    final EditRecipeCategoryActivity activity;

    CancelCategoryClickListener(EditRecipeCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.setResult(0);
        this.activity.finish();
    }
}
