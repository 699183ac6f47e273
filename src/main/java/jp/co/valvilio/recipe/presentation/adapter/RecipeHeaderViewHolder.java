/*
 * Adds the header title view and the root layout to the search-result holder. The root is cast to
 * LinearLayout, so any layout inflated into this holder needs a LinearLayout root.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.valvilio.recipe.R;

public class RecipeHeaderViewHolder extends SearchResultViewHolder {
    public TextView titleView;

    public LinearLayout rootView;

    public RecipeHeaderViewHolder(View itemView) {
        super(itemView);

        titleView = (TextView) itemView.findViewById(R.id.listTitle);

        rootView = (LinearLayout) itemView;
    }
}
