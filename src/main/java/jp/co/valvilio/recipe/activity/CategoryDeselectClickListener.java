/*
 * Confirms removal of one selected category: it drops the entry from the selected list, clears the
 * selected flag on the matching row in the suggestion list and in the full category list, and then
 * has the activity recompute whether saving is allowed.
 */
package jp.co.valvilio.recipe.activity;

import android.content.DialogInterface;

import jp.co.valvilio.recipe.domain.entity.RecipeEditCategoryListItem;
import jp.co.valvilio.recipe.domain.entity.RecipeEditCategorySelectItem;
import jp.co.valvilio.recipe.domain.entity.RecipeEditCategorySuggestItem;

class CategoryDeselectClickListener implements DialogInterface.OnClickListener {
    final EditRecipeCategoryActivity activity;
    final int position;
    final RecipeEditCategorySelectItem selectItem;

    CategoryDeselectClickListener(EditRecipeCategoryActivity activity, int position, RecipeEditCategorySelectItem selectItem) {
        this.activity = activity;
        this.position = position;
        this.selectItem = selectItem;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // position must still point at selectItem in the selected list, because it was captured
        // when the dialog was built.
        this.activity.selectAdapter.removeItem(this.position);

        for (int i = 0; i < this.activity.suggestAdapter.getItemCount(); i++) {
            RecipeEditCategorySuggestItem item = (RecipeEditCategorySuggestItem) this.activity.suggestAdapter.getItem(i);
            // Rows match by small category id and the search stops at the first hit, so with
            // duplicate ids only the first row is cleared and redrawn.
            if (item.category_small_id.equals(this.selectItem.categorySmallId)) {
                item.isSelected = false;
                this.activity.suggestAdapter.notifyItemChanged(i);
                break;
            }
        }

        for (int i = 0; i < this.activity.categoryAdapter.getItemCount(); i++) {
            RecipeEditCategoryListItem item = (RecipeEditCategoryListItem) this.activity.categoryAdapter.getItem(i);
            if (this.selectItem.categorySmallId.equals(item.smallId)) {
                item.isSelected = false;
                this.activity.categoryAdapter.notifyItemChanged(i);
                break;
            }
        }
        this.activity.updateSaveState();
    }
}
