/*
 * Holds the edit list header with its serving-count field and the watcher that writes that field's
 * text back into the model.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import jp.co.valvilio.recipe.R;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

    final MaterialEditAdapter adapter;

    public final View view;

    // serving for edit text
    public final EditText servingForEdit;

    public MaterialTextWatcher textWatcher;

    public HeaderViewHolder(MaterialEditAdapter adapter, View view, MaterialTextWatcher textWatcher) {
        super(view);
        this.adapter = adapter;
        this.view = view;
        this.servingForEdit = (EditText) view.findViewById(R.id.serving_for);
        this.textWatcher = textWatcher;
        // The watcher is attached once, when the holder is created; rebinding only resets its
        // position, so no second watcher is stacked on the field.
        this.servingForEdit.addTextChangedListener(textWatcher);
    }
}
