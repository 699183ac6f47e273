/*
 * RecyclerView adapter for one user's recipe list. Position 0 inflates the header layout and is
 * bound from the fields of items.get(0): nickname, total count and sort type. The header shows a
 * title and highlights the current sort column. Every other position binds its RecipeDetailItem
 * into a card and attaches a RecipeArticleClickListener. Both row types use
 * SearchResultHeaderViewHolder, and the header item is counted in getItemCount.
 */
package jp.co.valvilio.recipe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.RecipeDetailItem;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi;

/**
 * Adapter for search result.
 *
 * - position 0 shows the listview title and the sort buttons
 * - each item gets an onclick listener that opens the clicked recipe article
 */
public class SearchResultAdapter extends RecyclerView.Adapter
        implements View.OnClickListener
{
    private ArrayList<RecipeDetailItem> items;
    public Context context;

    public SearchResultAdapter(ArrayList<RecipeDetailItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * View type 0 gets the header layout and any other type gets the card layout. Both are wrapped
     * in the same holder class.
     */
    public SearchResultHeaderViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        int resource = 0;
        if (viewType == 0) {
            resource = R.layout.mypage_result_header;
        } else {
            resource = R.layout.card_search_result_layout;
        }

        View view = LayoutInflater.from(parent.getContext())
                .inflate(resource, parent, false);
        return new SearchResultHeaderViewHolder(view);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Routes by the holder's view type, so the header branch depends on getItemViewType returning
     * 0 only for position 0.
     */
    public void bindViewHolder(SearchResultHeaderViewHolder resultViewHolder, final int position) {
        if (resultViewHolder.getItemViewType() == 0) {
            String listTitle = "";
            // A total count of zero gives a "no recipes yet" title for the user instead of a
            // count.
            if (items.get(0).recipe_all_count == 0) {
                listTitle = items.get(0).nickname + "さんのレシピはまだ存在しません";
            } else {
                // The count is formatted with grouping and a minimum width of 3. For example, 1234
                // gives "1,234" and 12 gives " 12", inserted between the nickname text and the
                // trailing counter word.
                listTitle = items.get(0).nickname + "さんのレシピ" +
                        String.format("%1$,3d", items.get(0).recipe_all_count) + "件";
            }

            resultViewHolder.title.setText(listTitle);

            // A PopularRecent sort highlights the popular column (C11 text plus underline) and
            // dims the newest column. Any other sort does the reverse.
            if (items.get(0).sortType.equals(RecipePubApi.SearchRecipeSort.PopularRecent)) {
                resultViewHolder.popularButton.setTextColor(context.getResources().getColor(R.color.C11));
                resultViewHolder.popularColumn.setBackground(context.getResources().getDrawable(R.drawable.search_result_underline));
                resultViewHolder.newestButton.setTextColor(context.getResources().getColor(R.color.C17));
                // Passing a color resource to getDrawable yields a plain color background for the
                // unselected column.
                resultViewHolder.newestColumn.setBackground(context.getResources().getDrawable(R.color.C20));
            } else {
                resultViewHolder.popularButton.setTextColor(context.getResources().getColor(R.color.C17));
                resultViewHolder.popularColumn.setBackground(context.getResources().getDrawable(R.color.C20));
                resultViewHolder.newestButton.setTextColor(context.getResources().getColor(R.color.C11));
                resultViewHolder.newestColumn.setBackground(context.getResources().getDrawable(R.drawable.search_result_underline));
            }
        } else {
            // Position indexes items directly, because item 0 is the header and cards start at
            // index 1.
            final RecipeDetailItem item = items.get(position);
            resultViewHolder.bind(context, item);
            // A new listener per bind keeps a recycled card tied to the item it now shows.
            resultViewHolder.itemView.setOnClickListener(new RecipeArticleClickListener(this, item));
        }
    }

    @Override
    public int getItemViewType(int position) {
        int type;

        if (position == 0) {
            type = 0;
        } else {
            type = 1;
        }

        return type;
    }

    @Override
    public int getItemCount() {
        // Counts the header element too, so n recipes need n+1 items.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder from onCreateViewHolder is a SearchResultHeaderViewHolder, so this cast
        // holds.
        bindViewHolder((SearchResultHeaderViewHolder) holder, position);
    }
}
