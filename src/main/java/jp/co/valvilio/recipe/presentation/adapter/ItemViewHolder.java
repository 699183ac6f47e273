/*
 * Holds one ingredient row of the edit list with its name and quantity fields, each with its own
 * watcher. The watchers are attached once in the constructor and kept in public fields so
 * MaterialEditAdapter can set their row position on every bind.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import jp.co.valvilio.recipe.R;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    final MaterialEditAdapter adapter;

    public final View view;

    // material name edit text
    public final EditText materialNameEdit;

    // material qty edit text
    public final EditText quantityEdit;

    public MaterialTextWatcher materialNameWatcher;

    public MaterialTextWatcher quantityWatcher;

    /**
     * Each watcher must be built for the same EditText it is attached to here, since it recolors
     * that field and writes into the model.
     */
    public ItemViewHolder(MaterialEditAdapter adapter, View view, MaterialTextWatcher nameTextWatcher, MaterialTextWatcher qtyTextWatcher) {
        super(view);
        this.adapter = adapter;
        this.view = view;
        this.materialNameEdit = (EditText) view.findViewById(R.id.material_name);
        this.quantityEdit = (EditText) view.findViewById(R.id.quantity);
        this.materialNameWatcher = nameTextWatcher;
        this.quantityWatcher = qtyTextWatcher;
        this.materialNameEdit.addTextChangedListener(nameTextWatcher);
        // Attached before any text is bound, so the setText calls in onBindViewHolder also run
        // these watchers.
        this.quantityEdit.addTextChangedListener(qtyTextWatcher);
    }
}
