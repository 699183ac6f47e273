/*
 * Builds the ingredient sort list with the same layout as the edit list: a header at position 0,
 * one read-only row per material item, and a footer at position n+1. Each item row has a drag
 * handle whose touch goes to dragStarter and a delete button that reports to the
 * RecipeDetailCallback. As a SelectionListener it also changes the shared RecipeMaterialDto:
 * onItemSelected removes an item and canSelect swaps two items. Both take adapter positions and
 * convert them to item indexes by subtracting the header row.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.dto.RecipeMaterialDto;
import jp.co.valvilio.recipe.domain.entity.RecipeEditMaterialItem;
import jp.co.valvilio.recipe.touch.RecycleCallback;
import jp.co.valvilio.recipe.touch.SelectionListener;

public class MaterialSortAdapter extends EditableListAdapter<RecipeMaterialDto, RecyclerView.ViewHolder> implements SelectionListener {

    private Context context;

    private LayoutInflater inflater;

    private RecipeMaterialDto material;

    /**
     * Given the holder of a row whose drag handle receives a finger-down.
     */
    final RecycleCallback dragStarter;

    public RecipeDetailCallback callback;

    public MaterialSortAdapter(Context context, RecipeMaterialDto material, RecycleCallback dragStarterIn, RecipeDetailCallback callbackIn) {
        this.context = context;
        this.material = material;
        this.dragStarter = dragStarterIn;
        this.callback = callbackIn;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 1:
                View headerView = inflater.inflate(R.layout.parts_layout_edit_material_sort_list_header, parent, false);
                holder = new SortHeaderViewHolder(this, headerView);
                break;
            case 3:
                View footerView = inflater.inflate(R.layout.parts_layout_edit_material_sort_list_footer, parent, false);
                holder = new SortFooterViewHolder(this, footerView);
                break;
            default:
                View itemView = inflater.inflate(R.layout.list_layout_edit_material_sort_item, parent, false);
                holder = new SortItemViewHolder(this, itemView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SortHeaderViewHolder) {
            // bind header view
            SortHeaderViewHolder headerViewHolder = (SortHeaderViewHolder) holder;
            headerViewHolder.servingForEdit.setText(material.servingFor);
        } else if (holder instanceof SortItemViewHolder) {
            // bind item view
            SortItemViewHolder itemViewHolder = (SortItemViewHolder) holder;
            RecipeEditMaterialItem item = getMaterialItem(position - 1);
            itemViewHolder.materialNameView.setText(item.materialName);
            itemViewHolder.quantityView.setText(item.quantity);
            // only one item, hide delete button
            if (material.items.size() == 1) {
                itemViewHolder.deleteButton.setVisibility(View.INVISIBLE);
            } else {
                itemViewHolder.deleteButton.setVisibility(View.VISIBLE);
            }
            // New listeners are set on every bind, replacing the previous ones; they get the
            // holder so the position is read when the touch or click happens, not when the row was
            // bound.
            itemViewHolder.dragHandle.setOnTouchListener(new DragTouchListener(this, holder));
            itemViewHolder.deleteButton.setOnClickListener(new DeleteClickListener(this, holder));
        } else if (holder instanceof SortFooterViewHolder) {
            SortFooterViewHolder footerViewHolder = (SortFooterViewHolder) holder;
            footerViewHolder.addButton.setOnClickListener(new AddClickListener(this));
            // The save button in the sort footer is made unclickable each time the footer is
            // bound.
            footerViewHolder.saveButton.setClickable(false);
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
        // header + item + footer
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

    @Override
    public void onItemSelected(int position) {
        // Adapter position 2 removes item 1; the notice uses the adapter position because the
        // header sits above the items.
        material.items.remove(position - 1);
        notifyItemRemoved(position);
    }

    @Override
    public boolean canSelect(int fromPosition, int toPosition) {
        // Both positions drop by 1 for the header, e.g. moving from 2 to 3 swaps items 1 and 2;
        // the list is changed before the move is notified, and true is always returned.
        Collections.swap(material.items, fromPosition - 1, toPosition - 1);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

}
