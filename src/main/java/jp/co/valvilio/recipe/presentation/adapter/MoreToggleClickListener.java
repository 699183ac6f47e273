/*
 * Toggles the category list between its short and full forms. When collapsed, it clears the flag,
 * shows the up arrow and the close text, inserts the hidden rows, and logs the more tap. Otherwise
 * it does the reverse with collapseItems and logs the close tap. The adapter's context must be a
 * RecipeBaseActivity for the event casts.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.view.View;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.activity.RecipeBaseActivity;

class MoreToggleClickListener implements View.OnClickListener {
    final CategoryAdapter adapter;
    final ShowMoreViewHolder holder;

    MoreToggleClickListener(CategoryAdapter categoryAdapter, ShowMoreViewHolder showMoreViewHolder) {
        this.adapter = categoryAdapter;
        this.holder = showMoreViewHolder;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.collapsed) {
            // The shared flag is flipped before the rows change, so the next tap takes the other
            // branch.
            this.adapter.collapsed = false;
            this.holder.arrowIcon.setImageResource(R.drawable.arrow_up);
            this.holder.expandedText.setText(this.adapter.context.getString(R.string.close_text));
            this.adapter.expandItems();
            ((RecipeBaseActivity) this.adapter.context).sendTapEvent(this.adapter.context.getString(R.string.sc_menu_more_tap, this.adapter.screenName));
            return;
        }
        this.adapter.collapsed = true;
        this.holder.arrowIcon.setImageResource(R.drawable.arrow_down);
        this.holder.expandedText.setText(this.adapter.context.getString(R.string.more_show_text));
        // Removes as many rows as expandItems inserted, taken from just above the show-more row.
        this.adapter.collapseItems();
        ((RecipeBaseActivity) this.adapter.context).sendTapEvent(this.adapter.context.getString(R.string.sc_menu_close_tap, this.adapter.screenName));
    }
}
