/*
 * RecyclerView adapter for search results that renders three kinds of rows from one list.
 * HeaderItem rows (type 0) show the keyword, total count and active sort tab. AdItem rows (type 2)
 * show an ad view cached by key. All other rows (type 1) are recipe cards, bound by the holder and
 * made clickable. Every layout uses SearchHeaderViewHolder, and each bind fills only the fields
 * that layout has. Ad views arrive later through onAdLoaded, which caches them and rebinds the
 * matching slots.
 */
package jp.co.valvilio.recipe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.HashMap;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.AdInfo;
import jp.co.valvilio.recipe.domain.entity.AdInfo.AdKey;
import jp.co.valvilio.recipe.domain.entity.RecipeDetailItem;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi.SearchRecipeSort;
import jp.co.valvilio.recipe.util.CommonUtils;

public class RecipeListAdapter2 extends RecyclerView.Adapter<SearchHeaderViewHolder> implements View.OnClickListener {

    // Member variables
    private ArrayList<RecipeDetailItem> items;
    public Context context;
    /**
     * Loaded ad views by key. Until a key has an entry, its slot shows an empty container with no
     * bottom margin.
     */
    private HashMap<AdKey, View> adViews;

    public RecipeListAdapter2(final ArrayList<RecipeDetailItem> items, final Context context) {
        this.items = items;
        this.context = context;
        adViews = new HashMap<>();
    }

    @Override
    public SearchHeaderViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SearchHeaderViewHolder holder, final int position) {
        bindItem(holder, position);
    }

    public SearchHeaderViewHolder inflateViewHolder(final ViewGroup parent, final int viewType) {
        int layoutId;
        // These codes must match getItemViewType: 0 is the header, 2 is an ad, and anything else
        // is a recipe card.
        if (viewType == 0) {
            layoutId = R.layout.search_result_header;
        } else if (viewType == 2) {
            layoutId = R.layout.search_result_ad;
        } else {
            layoutId = R.layout.card_search_result_layout;
        }

        final View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);

        // One holder class serves all three layouts. Ids absent from a layout leave those fields
        // null.
        final SearchHeaderViewHolder searchResultViewHolder = new SearchHeaderViewHolder(view);
        return searchResultViewHolder;
    }

    @Override
    public void onClick(final View v) {
    }

    public void bindItem(final SearchHeaderViewHolder holder, final int position) {
        if (holder.getItemViewType() == 0) {

            // The header reads its data from item 0, not from position, so the list's first entry
            // must carry the keyword, count and sort type.
            int recipe_all_count = items.get(0).recipe_all_count;
            // %1$,3d groups digits and pads to at least three characters. For example, keyword
            // "curry" with 12345 results gives "curryのレシピ 12,345件", and a count of 5 gives "  5".
            holder.titleView.setText(items.get(0).keyword + "のレシピ " + String.format("%1$,3d", recipe_all_count) + "件");
            // A zero count hides the whole title line.
            holder.titleLayout.setVisibility(recipe_all_count != 0 ? View.VISIBLE : View.GONE);
            // PopularRecent highlights the popular tab and greys the newest one; any other sort
            // does the reverse. sortType must be non-null.
            if (items.get(0).sortType.equals(SearchRecipeSort.PopularRecent) ) {
                holder.popularTab.setTextColor(context.getResources().getColor(R.color.C11));
                holder.popularColumn.setBackground(context.getResources().getDrawable(R.drawable.search_result_underline));
                holder.newestTab.setTextColor(context.getResources().getColor(R.color.C17));
                holder.newestColumn.setBackground(context.getResources().getDrawable(R.color.C20));

            } else {
                holder.newestTab.setTextColor(context.getResources().getColor(R.color.C11));
                holder.newestColumn.setBackground(context.getResources().getDrawable(R.drawable.search_result_underline));
                holder.popularTab.setTextColor(context.getResources().getColor(R.color.C17));
                holder.popularColumn.setBackground(context.getResources().getDrawable(R.color.C20));
            }


        } else if (holder.getItemViewType() == 2) {
            // Cleared first because a recycled holder may still contain another slot's ad view.
            holder.adContainer.removeAllViews();
            AdItem item = (AdItem) items.get(position);
            View adView = adViews.get(item.adKey);
            int margin = 0;
            if (adView != null) {
                // A view can have only one parent. The cached ad is detached from any earlier
                // container, otherwise addView throws.
                ViewParent parent = adView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(adView);
                }
                holder.adContainer.addView(adView);
                // An 8dp bottom margin applies only when an ad is actually shown; empty slots get
                // zero.
                margin = CommonUtils.dpToPx(8);
            }
            // The cast requires the container's layout params to be MarginLayoutParams.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)holder.adContainer.getLayoutParams();
            params.setMargins(0, 0, 0, margin);
            holder.adContainer.setLayoutParams(params);

        } else {
            RecipeDetailItem item = items.get(position);
            holder.bind(context, item);
            // A fresh listener on each bind ties the click to the item now at this position.
            holder.itemView.setOnClickListener(new RecipeClickListener(this, item));
        }
    }

    @Override
    public int getItemViewType(final int position) {
        // HeaderItem maps to 0, AdItem to 2, and everything else to 1.
        return items.get(position) instanceof HeaderItem ? 0 : items.get(position) instanceof AdItem ? 2 :1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Stores the view under its key, replacing any earlier view, then rebinds every AdItem whose
     * key is the same reference. Several slots can therefore share a key, but only the last one
     * bound ends up holding the view.
     */
    public void onAdLoaded(AdInfo adInfo, com.google.android.gms.ads.doubleclick.PublisherAdView adView) {
        adViews.put(adInfo.key, adView);
        for (int i = 0; i < items.size(); i++) {
            RecipeDetailItem item = items.get(i);
            if (item instanceof AdItem) {
                if (((AdItem)item).adKey == adInfo.key) {
                    notifyItemChanged(i);
                }
            }
        }
    }

}
