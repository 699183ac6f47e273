/*
 * Holds the views of one category row in the editing list and wires up its taps. A row tap goes to
 * a click listener and a checkbox change goes to a change listener, and both share the adapter.
 * setItemVisible shows or hides a whole row by resizing its layout params.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.LayoutParams;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.util.CommonUtils;

public class EditCategoryViewHolder extends RecyclerView.ViewHolder {
    /**
     * The adapter, which both listeners read for its context and its shared enabled flag.
     */
    final CategoryListAdapter fragment;
    ImageView collapseIcon;
    ImageView expandIcon;
    CheckBox selectedCheckBox;
    TextView nameText;
    View lineView;
    View indentView;

    public EditCategoryViewHolder(CategoryListAdapter adapter, View itemView) {
        super(itemView);
        this.fragment = adapter;
        indentView = itemView.findViewById(R.id.category_indent);
        lineView = itemView.findViewById(R.id.category_line);
        nameText = (TextView) itemView.findViewById(R.id.recipe_edit_list_category_name);
        expandIcon = (ImageView) itemView.findViewById(R.id.expand_icon);
        collapseIcon = (ImageView) itemView.findViewById(R.id.collapse_icon);
        selectedCheckBox = (CheckBox) itemView.findViewById(R.id.recipe_edit_list_category_selected);

        itemView.setOnClickListener(new EditCategoryClickListener(this, adapter));
        selectedCheckBox.setOnCheckedChangeListener(new CategoryCheckListener(this, adapter));
    }

    public void setItemVisible(boolean visible) {
        LayoutParams params = (LayoutParams) itemView.getLayoutParams();
        if (visible) {
            // A visible row gets a fixed height of 39 dp converted to pixels, and the full width
            // of the list.
            params.height = CommonUtils.dpToPx(39);
            params.width = LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        } else {
            // Collapse the row completely so it takes no space in the list
            itemView.setVisibility(View.GONE);
            // A zero size keeps a hidden row from taking any space, even while it stays in the
            // adapter.
            params.height = 0;
            params.width = 0;
        }
        // The params are set back so the row lays itself out again with its new size.
        itemView.setLayoutParams(params);
    }
}
