/*
 * Callback told when a suggested category is checked or unchecked; it gets the already updated
 * item and the checkbox itself.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.widget.CompoundButton;

import jp.co.valvilio.recipe.domain.entity.RecipeEditCategorySuggestItem;

public interface SuggestCategoryListener {
    void onSuggestCheckChanged(RecipeEditCategorySuggestItem recipeEditCategorySuggestItem, CompoundButton compoundButton);
}
