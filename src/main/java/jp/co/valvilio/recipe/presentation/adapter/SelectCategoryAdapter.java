/*
 * Lists the categories chosen for a recipe, each with its name and a delete icon. A delete tap
 * reports the row's position to the listener field.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.RecipeEditCategorySelectItem;

public class SelectCategoryAdapter extends EditableListAdapter {
    private LayoutInflater inflater;
    /**
     * Set by the owner and called by the delete listener, so it must be assigned before any delete
     * tap or the call throws.
     */
    public SelectCategoryListener listener;

    public SelectCategoryAdapter(Context context, List<RecipeEditCategorySelectItem> items) {
        super(items);
        this.inflater = LayoutInflater.from(context);
    }

    public SelectCategoryViewHolder createSelectViewHolder(ViewGroup parent, int position) {
        View view = this.inflater.inflate(R.layout.list_layout_recipe_edit_select_category, parent, false);
        // The adapter itself is the row click listener; only the delete icon gets a listener of
        // its own.
        view.setOnClickListener(this);
        return new SelectCategoryViewHolder(this, view);
    }

    public void bindSelectViewHolder(SelectCategoryViewHolder holder, int position) {
        RecipeEditCategorySelectItem item = (RecipeEditCategorySelectItem) getItem(position);
        holder.rootView.setTag(item);
        holder.nameText.setText(item.categorySmallName);
        // A new delete listener on each bind keeps the holder rather than the position, so the
        // position is taken at tap time.
        holder.deleteIcon.setOnClickListener(new SelectCategoryDeleteListener(this, holder));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindSelectViewHolder((SelectCategoryViewHolder) holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int ViewType) {
        return createSelectViewHolder(parent, ViewType);
    }
}
