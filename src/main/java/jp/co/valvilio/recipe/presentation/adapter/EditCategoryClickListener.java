/*
 * Handles taps on a category row. A shared enabled flag on the adapter blocks further taps for one
 * second after each accepted one. The row's tagged item then decides the action: expand or
 * collapse a group through the editing activity, or toggle the row's checkbox. Toggling the
 * checkbox passes control to the checkbox's own change listener.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import jp.co.valvilio.recipe.activity.EditRecipeCategoryActivity;
import jp.co.valvilio.recipe.domain.entity.RecipeEditCategoryListItem;

class EditCategoryClickListener implements View.OnClickListener {
    final EditCategoryViewHolder holder;
    final CategoryListAdapter fragment;

    EditCategoryClickListener(EditCategoryViewHolder holder, CategoryListAdapter fragment) {
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Log.d(CategoryListAdapter.TAG, String.format("Clicked: %s", holder.fragment.enabled));

        if (!holder.fragment.enabled) {
            return;
        }
        // Ignore further clicks for a second
        holder.fragment.enabled = false;
        // The handler runs on the thread that created it, and after 1000 ms the runnable sets the
        // flag back to true.
        new Handler().postDelayed(new ReenableClickRunnable(this), 1000);

        RecipeEditCategoryListItem item = (RecipeEditCategoryListItem) view.getTag();
        Log.d(CategoryListAdapter.TAG, String.format("item: %s", item.categoryName));

        switch (item.getItemType()) {
            case EXPANDABLE: {
                if (item.isExpanded) {
                    Log.d(CategoryListAdapter.TAG, "Clicked: Expanded");
                    holder.collapseIcon.setVisibility(View.GONE);
                    holder.expandIcon.setVisibility(View.VISIBLE);
                    ((EditRecipeCategoryActivity) holder.fragment.context).collapseCategory(item);
                    break;
                }
                Log.d(CategoryListAdapter.TAG, "Clicked: Collapse");
                holder.collapseIcon.setVisibility(View.VISIBLE);
                holder.expandIcon.setVisibility(View.GONE);
                ((EditRecipeCategoryActivity) holder.fragment.context).expandCategory(holder.getAdapterPosition(), item);
                break;
            }
            case SELECTABLE: {
                Log.d(CategoryListAdapter.TAG, "Clicked: selectable");
                // Flipping the box fires its change listener, which updates the item and tells the
                // activity.
                holder.selectedCheckBox.setChecked(!holder.selectedCheckBox.isChecked());
                break;
            }
        }
    }
}
