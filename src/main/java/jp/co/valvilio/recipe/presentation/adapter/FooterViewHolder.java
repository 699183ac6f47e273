/*
 * Holds the edit list footer's sort, add and save buttons, found by ID in the inflated footer
 * view. MaterialEditAdapter attaches their click listeners and sets their visibility and state
 * each time it binds the footer.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.valvilio.recipe.R;

public class FooterViewHolder extends RecyclerView.ViewHolder {

    final MaterialEditAdapter adapter;

    public final View view;

    // sort button
    public final LinearLayout sortButton;

    // add button
    public final LinearLayout addButton;

    // save button
    public final TextView saveButton;

    /**
     * The casts assume the footer layout uses a LinearLayout for the sort and add buttons and a
     * TextView for the save button.
     */
    public FooterViewHolder(MaterialEditAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.view = view;
        this.sortButton = (LinearLayout)view.findViewById(R.id.sort_button);
        this.addButton = (LinearLayout) view.findViewById(R.id.add_button);
        this.saveButton = (TextView) view.findViewById(R.id.edit_recipe_save_button);
    }
}
