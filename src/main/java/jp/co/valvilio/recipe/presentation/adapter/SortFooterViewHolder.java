/*
 * Holds the sort list footer's add and save buttons, found by ID in the inflated footer view;
 * MaterialSortAdapter attaches the add listener and turns off save clicks when it binds the
 * footer.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.valvilio.recipe.R;

public class SortFooterViewHolder extends RecyclerView.ViewHolder {

    final MaterialSortAdapter adapter;

    public final View view;

    public final LinearLayout addButton;

    public final TextView saveButton;

    public SortFooterViewHolder(MaterialSortAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.view = view;
        // In this layout the add button is looked up under the sort_button ID.
        this.addButton = (LinearLayout)view.findViewById(R.id.sort_button);
        this.saveButton = (TextView) view.findViewById(R.id.edit_recipe_save_button);
    }
}
