/*
 * Shared view holder for recipe rows. It extends PopularContentsViewHolder and looks up the
 * ranking, pickup, shop and PR icons, the materials text and the report counter views once at
 * construction. Subclasses such as RankingViewHolder and the binding code then reuse these fields
 * instead of searching the view tree on every bind.
 */
package jp.co.valvilio.recipe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.valvilio.recipe.R;

/**
 * common view holder for recipe object
 */
class RecipeItemViewHolder extends PopularContentsViewHolder {
    final RecipeListAdapter adapter2;

    ImageView rankingIcon;
    ImageView pickupIcon;
    TextView recipeMaterials;
    RelativeLayout reportCounterArea;
    TextView reportCount;
    ImageView shopIcon;
    ImageView prIcon;
    RecipeItemViewHolder(final RecipeListAdapter adapter, final View itemView) {
        super(adapter, itemView);
        this.adapter2 = adapter;

        // findViewById returns null for an id the inflated layout lacks. Any such field stays null
        // and must not be used for that layout.
        this.rankingIcon = (ImageView) itemView.findViewById(R.id.ranking_icon);
        this.pickupIcon = (ImageView) itemView.findViewById(R.id.pickup_icon);
        this.recipeMaterials = (TextView) itemView.findViewById(R.id.recipe_materials);
        this.reportCounterArea = (RelativeLayout) itemView.findViewById(R.id.report_counter_area);
        this.reportCount = (TextView) itemView.findViewById(R.id.report_count);
        this.shopIcon = (ImageView) itemView.findViewById(R.id.shop_icon);
        this.prIcon = (ImageView) itemView.findViewById(R.id.pr_icon);

    }
}
