/*
 * Single holder type that RecipeListAdapter2 uses for header, ad and recipe-card layouts. It looks
 * up the title, sort tab, underline column and ad container views. Recipe rows are bound through
 * the bind method this class inherits from SearchResultViewHolder. For any one layout, only the
 * fields whose ids exist in it are non-null.
 */
package jp.co.valvilio.recipe.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.presentation.adapter.SearchResultViewHolder;

public class SearchHeaderViewHolder extends SearchResultViewHolder {
    public LinearLayout titleLayout;
    public TextView titleView;
    public TextView popularTab;
    public TextView newestTab;
    public FrameLayout popularColumn;
    public FrameLayout newestColumn;
    /**
     * Receives cached ad views, and RecipeListAdapter2 sets its bottom margin.
     */
    public FrameLayout adContainer;


    public SearchHeaderViewHolder(View itemView) {
        super(itemView);

        titleLayout = (LinearLayout) itemView.findViewById(R.id.titleLayout);
        titleView = (TextView) itemView.findViewById(R.id.listtitle);
        newestTab = (TextView) itemView.findViewById(R.id.newestButton);
        popularTab = (TextView) itemView.findViewById(R.id.popularButton);
        newestColumn = (FrameLayout) itemView.findViewById(R.id.newestColumn);
        popularColumn = (FrameLayout) itemView.findViewById(R.id.popularColumn);
        adContainer = (FrameLayout) itemView.findViewById(R.id.adView);

    }
}
