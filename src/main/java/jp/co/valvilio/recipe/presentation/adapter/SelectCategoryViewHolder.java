/*
 * Caches the name text and delete icon of one chosen category row, and keeps the root view that
 * carries the item as its tag.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.valvilio.recipe.R;

public class SelectCategoryViewHolder extends ViewHolder {
    final SelectCategoryAdapter adapter;
    public final ImageView deleteIcon;
    public final TextView nameText;
    public final View rootView;

    public SelectCategoryViewHolder(SelectCategoryAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.rootView = view;
        // These ids match the ones SelectCategoryArrayAdapter looks up in the same layout.
        this.deleteIcon = (ImageView) view.findViewById(R.id.icon_delete);
        this.nameText = (TextView) view.findViewById(R.id.category_name);
    }
}
