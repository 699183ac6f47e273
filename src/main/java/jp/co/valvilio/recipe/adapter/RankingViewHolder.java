/*
 * Recipe row holder for ranking items that adds its own ranking icon field to what
 * RecipeItemViewHolder provides.
 */
package jp.co.valvilio.recipe.adapter;

import android.view.View;
import android.widget.ImageView;

import jp.co.valvilio.recipe.R;

/**
 * common view holder for ranking type recipe object
 */
class RankingViewHolder extends RecipeItemViewHolder {
    final RecipeListAdapter adapter3;

    ImageView rankingIcon2;
    RankingViewHolder(final RecipeListAdapter adapter, final View itemView) {
        super(adapter, itemView);
        this.adapter3 = adapter;

        // Same id as the inherited rankingIcon, so both fields refer to one view.
        this.rankingIcon2 = (ImageView) itemView.findViewById(R.id.ranking_icon);

    }
}
