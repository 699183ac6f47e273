/*
 * Common holder type for every MenuThemeAdapter row. It keeps the owning adapter and the row's
 * root view, so bind code can adjust margins, visibility and listeners.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseMenuViewHolder extends RecyclerView.ViewHolder {

    final MenuThemeAdapter adapter;
    View rootView;

    public BaseMenuViewHolder(MenuThemeAdapter a, View rootView) {
        super(rootView);
        this.adapter = a;
        this.rootView = rootView;
    }

}
