/*
 * Lists categories found by a search, each with a name, a checkbox and a divider. A row tap flips
 * the checkbox. Each checkbox change updates the item's selected flag and is passed to the
 * listener field, which must be set before the first change. Every holder made here is a
 * SuggestViewHolder, which the bind step relies on when it casts.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.RecipeEditCategorySuggestItem;

public class SuggestCategoryAdapter extends EditableListAdapter {
    static final String TAG = SuggestCategoryAdapter.class.getSimpleName();
    private LayoutInflater inflater;
    public SuggestCategoryListener listener;

    public SuggestCategoryAdapter(Context context, List<RecipeEditCategorySuggestItem> items) {
        super(items);
        this.inflater = LayoutInflater.from(context);
    }

    public SuggestBaseViewHolder createSuggestViewHolder(ViewGroup parent, int position) {
        SuggestBaseViewHolder suggestBaseViewHolder;
        suggestBaseViewHolder = new SuggestViewHolder(this, this.inflater.inflate(R.layout.list_layout_recipe_edit_category_from_search, parent, false));
        // This adapter-level listener is replaced on each bind by a SuggestRowClickListener on the
        // same view.
        suggestBaseViewHolder.rootView.setOnClickListener(this);
        return suggestBaseViewHolder;
    }

    public void bindSuggestViewHolder(SuggestBaseViewHolder holder, int position) {
        Log.d(TAG, "onBindViewHolder: " + position);
        RecipeEditCategorySuggestItem item = (RecipeEditCategorySuggestItem) getItem(position);
        holder.rootView.setTag(item);
        SuggestViewHolder suggestHolder = (SuggestViewHolder) holder;
        suggestHolder.nameText.setText(item.category_small_name);
        // Detach the listener so restoring the state does not report a change
        suggestHolder.checkBox.setOnCheckedChangeListener(null);
        suggestHolder.checkBox.setChecked(item.isSelected);
        // The last row hides its divider: in a list of three, position 2 hides it while positions
        // 0 and 1 show it.
        if (position == getItemCount() - 1) {
            suggestHolder.borderView.setVisibility(View.GONE);
        } else {
            suggestHolder.borderView.setVisibility(View.VISIBLE);
        }

        // The listener is attached only after the box holds the item's state. It captures this
        // bind's item, so a recycled row updates the right one.
        suggestHolder.checkBox.setOnCheckedChangeListener(new SuggestCheckListener(this, item));
        suggestHolder.rootView.setOnClickListener(new SuggestRowClickListener(this, suggestHolder));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindSuggestViewHolder((SuggestBaseViewHolder) holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int ViewType) {
        return createSuggestViewHolder(parent, ViewType);
    }
}
