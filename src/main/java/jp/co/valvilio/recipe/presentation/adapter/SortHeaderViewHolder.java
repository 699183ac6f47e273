/*
 * Holds the sort list header's serving-count field, which MaterialSortAdapter fills from the model
 * on bind.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import jp.co.valvilio.recipe.R;

public class SortHeaderViewHolder extends RecyclerView.ViewHolder {

    final MaterialSortAdapter adapter;

    public final View view;

    // serving for edit text
    public final EditText servingForEdit;

    public SortHeaderViewHolder(MaterialSortAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.view = view;
        // Unlike HeaderViewHolder, no text watcher is attached, so edits here do not reach the
        // model.
        this.servingForEdit = (EditText)view.findViewById(R.id.serving_for);
    }
}
