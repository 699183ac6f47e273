/*
 * Shows a category list that, when it holds more than three entries, starts with the first three
 * followed by a show-more row that can expand to the full list and collapse back. setCategories
 * splits the input into visible rows ending in a null sentinel and a held-back hidden list.
 * Binding attaches CategoryClickListener to category rows and MoreToggleClickListener to the
 * sentinel row. That listener flips the shared collapsed flag and calls expandItems or
 * collapseItems.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.CategoryListItem;

public class CategoryAdapter extends EditableListAdapter<CategoryListItem, RecyclerView.ViewHolder> {
    /**
     * Set true only when setCategories hides rows; MoreToggleClickListener reads and flips it on
     * each tap.
     */
    boolean collapsed = false;
    /**
     * Must be a RecipeBaseActivity, because both click listeners cast it to send tap events.
     */
    Context context;
    private List<CategoryListItem> hiddenCategories;
    private LayoutInflater inflater;
    String screenName;
    private List<CategoryListItem> visibleCategories;

    public CategoryAdapter(Context context, List<CategoryListItem> list, String screenName) {
        super(list);
        this.context = context;
        this.screenName = screenName;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == RowType.SHOW_MORE.value) {
            View inflate = this.inflater.inflate(R.layout.parts_layout_expandable, viewGroup, false);
            inflate.setOnClickListener(this);
            return new ShowMoreViewHolder(this, inflate);
        }
        View view = this.inflater.inflate(R.layout.list_layout_category, viewGroup, false);
        // The adapter itself is the listener at creation, but onBindViewHolder replaces it with a
        // per-row listener.
        view.setOnClickListener(this);
        return new CategoryViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CategoryListItem categoryListItem = (CategoryListItem) getItem(i);
        if (viewHolder instanceof CategoryViewHolder) {
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
            // Both branches set both views (8 is GONE, 0 is VISIBLE) because holders are reused
            // across rows.
            if (TextUtils.isEmpty(categoryListItem.categoryImagePath)) {
                categoryViewHolder.image.setVisibility(8);
                categoryViewHolder.noImage.setVisibility(0);
            } else {
                Glide.with(this.context).load(categoryListItem.categoryImagePath).into(categoryViewHolder.image);
                categoryViewHolder.image.setVisibility(0);
                categoryViewHolder.noImage.setVisibility(8);
            }
            categoryViewHolder.nameText.setText(categoryListItem.categoryName);
            // hiddenCategories is only assigned in setCategories, so that must run before any
            // category row is bound. Whenever rows are hidden, the last row is the show-more row,
            // so only a list with nothing hidden drops the divider under its final category.
            if (this.hiddenCategories.isEmpty() && i == getItemCount() - 1) {
                categoryViewHolder.divider.setVisibility(8);
            } else {
                categoryViewHolder.divider.setVisibility(0);
            }
            categoryViewHolder.itemView.setOnClickListener(new CategoryClickListener(this, categoryListItem));
        }
        if (viewHolder instanceof ShowMoreViewHolder) {
            ShowMoreViewHolder showMoreViewHolder = (ShowMoreViewHolder) viewHolder;
            showMoreViewHolder.itemView.setOnClickListener(new MoreToggleClickListener(this, showMoreViewHolder));
        }
    }

    // A null item marks the "show more" row
    @Override
    public int getItemViewType(int i) {
        return ((CategoryListItem) getItem(i)) == null ? RowType.SHOW_MORE.value : RowType.CATEGORY.value;
    }

    // Shows only the first three categories followed by a "show more" row when there are more
    public boolean setCategories(List<CategoryListItem> list) {
        if (list == null || list.size() <= 3) {
            this.visibleCategories = list;
            this.hiddenCategories = Collections.emptyList();
        } else {
            // With five categories A to E, visible becomes [A, B, C, null] and hidden becomes [D,
            // E]; the add(null) goes into a new ArrayList, not into the caller's list.
            this.visibleCategories = new ArrayList<>(list.subList(0, 3));
            this.visibleCategories.add(null);
            this.hiddenCategories = new ArrayList<>(list.subList(3, list.size()));
            this.collapsed = true;
        }
        return super.addAll(this.visibleCategories);
    }

    final void collapseItems() {
        for (int i = 0; i < this.hiddenCategories.size(); i++) {
            // Each pass removes the row just above the trailing show-more row: in the example,
            // counts 6 and 5 give indices 4 and 3, which drops E and then D.
            super.removeItem(getItemCount() - 2);
        }
    }

    final boolean expandItems() {
        // visibleCategories.size() - 1 is the sentinel's slot, which is 3 in the example, so D and
        // E go in ahead of the show-more row.
        return super.addAllAt(this.visibleCategories.size() - 1, this.hiddenCategories);
    }
}
