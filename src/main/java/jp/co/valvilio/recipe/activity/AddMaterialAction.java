/*
 * Reacts to an add-material event: while the edit screen reports it is processing, only the busy
 * message is shown; otherwise a blank material item is added to the shared recipe edit info and
 * the material editor is started for a result.
 */
package jp.co.valvilio.recipe.activity;

import jp.co.valvilio.recipe.constants.ActivityRequest;
import jp.co.valvilio.recipe.domain.entity.RecipeEditMaterialItem;

import rx.functions.Action1;

class AddMaterialAction implements Action1 {
    final EditRecipeActivity activity;

    @Override
    public void call(Object o) {
        addMaterialItem((Void) o);
    }

    AddMaterialAction(EditRecipeActivity activity) {
        this.activity = activity;
    }

    public void addMaterialItem(Void ignored) {
        if (this.activity.isProcessing()) {
            this.activity.showProcessingMessage();
        } else {
            // Append an empty item and open the editor on it
            this.activity.recipeEditInfo.materialDto.items.add(new RecipeEditMaterialItem());
            // size() - 1 is the index of the item just added: three items become four, so 3 is
            // passed.
            this.activity.startActivityForResult(EditRecipeMaterialActivity.createIntent(this.activity.recipeEditInfo, 1, this.activity.recipeEditInfo.materialDto.items.size() - 1, 2), ActivityRequest.EDIT_RECIPE_MATERIAL_EDIT.getRequestCode());
        }
    }
}
