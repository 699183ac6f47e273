package jp.co.valvilio.recipe.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.presentation.adapter.SearchResultViewHolder;

/**
 * Additional header information for the RecyclerView.
 *
 * - Title on the top of each of the pages.
 * - Bar containing the two filter buttons (newest & popular).
 *
 * Used in SearchResultAdapter.
 */
public class SearchResultHeaderViewHolder
        extends SearchResultViewHolder
{
    public LinearLayout newestColumn;
    public LinearLayout popularColumn;
    public TextView title;
    public TextView newestButton;
    public TextView popularButton;

    /**
     * findViewById returns null for ids absent from the inflated layout. These fields are only
     * read for view type 0 in bindViewHolder, so on card rows they may stay null.
     */
    public SearchResultHeaderViewHolder(View itemView) {
        super(itemView);

        title = (TextView) itemView.findViewById(R.id.listTitle);
        newestButton = (TextView) itemView.findViewById(R.id.newestButton);
        popularButton = (TextView) itemView.findViewById(R.id.popularButton);
        newestColumn = (LinearLayout)itemView.findViewById(R.id.newestColumn);
        popularColumn = (LinearLayout)itemView.findViewById(R.id.popularColumn);
    }
}
