/*
 * Base holder for category suggestion rows; it keeps the root view that the adapter tags with the
 * item and sets click listeners on.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;

public class SuggestBaseViewHolder extends ViewHolder {
    final SuggestCategoryAdapter adapter;
    public final View rootView;

    public SuggestBaseViewHolder(SuggestCategoryAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.rootView = view;
    }
}
