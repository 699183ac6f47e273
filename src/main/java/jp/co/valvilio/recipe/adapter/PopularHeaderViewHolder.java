/*
 * View holder for a popular-contents header row. It looks up its title and description text views
 * once in the constructor, so binding code can set them without further lookups.
 */
package jp.co.valvilio.recipe.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import jp.co.valvilio.recipe.R;

class PopularHeaderViewHolder extends RecyclerView.ViewHolder {
    final RecipeListAdapter adapter;

    TextView headerTitle;
    TextView headerDescription;

    PopularHeaderViewHolder(final RecipeListAdapter adapter, final View itemView) {
        super(itemView);
        this.adapter = adapter;

        this.headerTitle = (TextView) itemView.findViewById(R.id.popular_contents_header);
        this.headerDescription = (TextView) itemView.findViewById(R.id.popular_contents_header_description);
    }
}
