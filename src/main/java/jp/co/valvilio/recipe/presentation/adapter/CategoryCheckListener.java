/*
 * Reacts to a category row's checkbox changing: it reads the row's item from the checkbox tag,
 * records the new state on it, and reports the change to the editing activity held as the
 * adapter's context.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.widget.CompoundButton;

import jp.co.valvilio.recipe.activity.EditRecipeCategoryActivity;
import jp.co.valvilio.recipe.domain.entity.RecipeEditCategoryListItem;

class CategoryCheckListener implements CompoundButton.OnCheckedChangeListener {
    final EditCategoryViewHolder holder;
    final CategoryListAdapter fragment;

    CategoryCheckListener(EditCategoryViewHolder holder, CategoryListAdapter fragment) {
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
        RecipeEditCategoryListItem item = (RecipeEditCategoryListItem) compoundButton.getTag();
        // Only real changes are reported. A box set to the state the item already holds leaves
        // both the item and the activity untouched.
        if (item.isSelected != isCheck) {
            item.isSelected = isCheck;
            ((EditRecipeCategoryActivity) holder.fragment.context).onListItemChecked(item, compoundButton);
        }
    }
}
