/*
 * Confirms deletion of the recipe step at the activity's processPosition. It drops that entry from
 * recipeEditInfo and then asks the presenter to save, tagging the request as DELETE_PROCESS.
 */
package jp.co.valvilio.recipe.activity;

import android.content.DialogInterface;

class DeleteProcessListener implements DialogInterface.OnClickListener {
    final EditRecipeProcessActivity activity;

    DeleteProcessListener(EditRecipeProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The step is removed locally before saveRecipeDetail, so the request carries the shortened
        // list.
        activity.recipeEditInfo.processItems.remove(activity.processPosition);
        // The returned subscription is kept in the activity's subscriptions. The request kind
        // travels as an ordinal, so reordering ProcessRequestType changes the number passed here.
        activity.subscriptions.add(
                activity.presenter.saveRecipeDetail(ProcessRequestType.DELETE_PROCESS.ordinal(), activity.recipeEditInfo,
                        activity.isNewRecipe()));
    }
}
