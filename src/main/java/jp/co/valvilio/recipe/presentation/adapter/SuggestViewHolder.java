/*
 * Holds the name, checkbox and divider of one suggestion row; the adapter sets the text and
 * checked state and hides the divider on the last row.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import jp.co.valvilio.recipe.R;

public class SuggestViewHolder extends SuggestBaseViewHolder {
    /**
     * The same adapter as the base field, kept here with this subclass's type.
     */
    final SuggestCategoryAdapter suggestAdapter;
    public final View borderView;
    public final CheckBox checkBox;
    public final TextView nameText;

    public SuggestViewHolder(SuggestCategoryAdapter adapter, View itemView) {
        super(adapter, itemView);
        this.suggestAdapter = adapter;
        this.nameText = (TextView) itemView.findViewById(R.id.recipe_edit_suggest_category_name);
        this.checkBox = (CheckBox) itemView.findViewById(R.id.recipe_edit_suggest_category_selected);
        this.borderView = itemView.findViewById(R.id.line_border);
    }
}
