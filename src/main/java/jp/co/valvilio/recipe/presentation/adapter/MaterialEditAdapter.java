/*
 * Builds the ingredient edit list: position 0 is a header with the serving count, positions 1 to n
 * are one row per material item, and position n+1 is a footer with sort, add and save buttons. Row
 * count and contents come straight from the shared RecipeMaterialDto, and the text watchers
 * created for each holder write edits back into that same object. On bind, each watcher is told
 * its row's adapter position, and the field named by focusPosition and focusField gets focus.
 * Footer buttons report to the RecipeDetailCallback through the small click listener classes.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.dto.RecipeMaterialDto;
import jp.co.valvilio.recipe.domain.entity.RecipeEditMaterialItem;

public class MaterialEditAdapter extends EditableListAdapter<RecipeMaterialDto, RecyclerView.ViewHolder> {

    Context context;

    /**
     * Shared with the caller and with every MaterialTextWatcher, so edits in the list show up in
     * this object at once.
     */
    RecipeMaterialDto material;

    public RecipeDetailCallback callback;

    private LayoutInflater inflater;

    /**
     * Compared with 0 for the header and with the item index for item rows.
     */
    private int focusPosition;

    /**
     * Follows the watcher field codes: 2 focuses the name field, 3 the quantity field.
     */
    private int focusField;

    public MaterialEditAdapter(Context context, RecipeMaterialDto material, int position, int field, RecipeDetailCallback callback) {
        this.context = context;
        this.material = material;
        this.focusPosition = position;
        this.focusField = field;
        this.callback = callback;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // view type
        switch (viewType) {
            case 1:
                View headerView = inflater.inflate(R.layout.parts_layout_edit_material_list_header, parent, false);
                viewHolder = new HeaderViewHolder(
                        this,
                        headerView,
                        new MaterialTextWatcher(
                                this,
                                (EditText) headerView.findViewById(R.id.serving_for),
                                1,
                                6
                        ));
                break;
            case 3:
                View footerView = inflater.inflate(R.layout.parts_layout_edit_material_list_footer, parent, false);
                viewHolder = new FooterViewHolder(this, footerView);
                break;
            default:
                View itemView = inflater.inflate(R.layout.list_layout_edit_material_item, parent, false);
                viewHolder = new ItemViewHolder(
                        this,
                        itemView,
                        new MaterialTextWatcher(
                                this,
                                (EditText) itemView.findViewById(R.id.material_name),
                                2,
                                20
                        ),
                        new MaterialTextWatcher(
                                this,
                                (EditText) itemView.findViewById(R.id.quantity),
                                3,
                                20
                        ));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            // bind header view
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // set text watcher(used for updating model when edit text changed)
            headerViewHolder.textWatcher.setPosition(holder.getAdapterPosition());
            // set serving for edit text
            headerViewHolder.servingForEdit.setText(material.servingFor);
            if (focusPosition == 0) headerViewHolder.servingForEdit.requestFocus();
        } else if (holder instanceof ItemViewHolder) {
            // bind item view
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Adapter position minus the header row gives the item index, e.g. position 1 is item
            // 0.
            RecipeEditMaterialItem item = getMaterialItem(position - 1);
            // set text watcher
            itemViewHolder.materialNameWatcher.setPosition(holder.getAdapterPosition());
            itemViewHolder.quantityWatcher.setPosition(holder.getAdapterPosition());
            // set name and qty
            itemViewHolder.materialNameEdit.setText(item.materialName);
            itemViewHolder.quantityEdit.setText(item.quantity);

            // request focus
            if (focusPosition == position - 1) {
                if (focusField == 2) itemViewHolder.materialNameEdit.requestFocus();
                if (focusField == 3) itemViewHolder.quantityEdit.requestFocus();
            }
        } else if (holder instanceof FooterViewHolder) {
            // bind footer view
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // sort button
            footerViewHolder.sortButton.setOnClickListener(new SortButtonClickListener(this));
            // add button
            footerViewHolder.addButton.setOnClickListener(new AddButtonClickListener(this));
            // The add button is shown only while there are fewer than 50 items; at 50 it becomes
            // INVISIBLE, which keeps its space in the layout.
            if (material.items.size() < 50) {
                footerViewHolder.addButton.setVisibility(View.VISIBLE);
            } else {
                footerViewHolder.addButton.setVisibility(View.INVISIBLE);
            }
            // save button
            footerViewHolder.saveButton.setOnClickListener(new SaveButtonClickListener(this));
            // Save button style and clickability follow callback.isSubmittable, checked again each
            // time the footer is bound.
            if (callback.isSubmittable()) {
                footerViewHolder.saveButton.setBackgroundResource(R.drawable.round_corner_2dp_c9);
                footerViewHolder.saveButton.setClickable(true);
            } else {
                footerViewHolder.saveButton.setBackgroundResource(R.drawable.round_corner_2dp_c28);
                footerViewHolder.saveButton.setClickable(false);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return 1;
        } else if (isFooterPosition(position)) {
            return 3;
        } else {
            return 2;
        }
    }

    @Override
    public int getItemCount() {
        // header & item + footer
        return 1 + material.items.size() + 1;
    }

    public boolean isHeaderPosition(int position) {
        return position == 0;
    }

    public boolean isFooterPosition(int position) {
        return position == 1 + material.items.size();
    }

    private RecipeEditMaterialItem getMaterialItem(int position) {
        return material.items.get(position);
    }

}
