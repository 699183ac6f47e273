/*
 * Copies a suggestion checkbox's new state onto its item, then tells the adapter's listener. It
 * runs on every change, including changes made by a row tap.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.util.Log;
import android.widget.CompoundButton;

import jp.co.valvilio.recipe.domain.entity.RecipeEditCategorySuggestItem;

class SuggestCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SuggestCategoryAdapter adapter;
    final RecipeEditCategorySuggestItem item;

    SuggestCheckListener(SuggestCategoryAdapter adapter, RecipeEditCategorySuggestItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
        Log.d(SuggestCategoryAdapter.TAG, "onCheckedChanged: " + isCheck);
        // The item is updated before the callback, so the listener sees the new state.
        this.item.isSelected = isCheck;
        this.adapter.listener.onSuggestCheckChanged(this.item, compoundButton);
    }
}
