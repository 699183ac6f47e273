/*
 * Opens the recipe article screen for a tapped recipe row, passing the recipe URL and the recipe
 * id as extras. When the item is promotional, it logs a promotion tap event first.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.content.Intent;
import android.view.View;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.activity.BaseActivity2;
import jp.co.valvilio.recipe.activity.RecipeArticleActivity;
import jp.co.valvilio.recipe.domain.entity.RecipeDetailItem;

class RecipeItemClickListener implements View.OnClickListener {
    final RecipeDetailAdapter adapter;
    final RecipeDetailItem item;

    RecipeItemClickListener(RecipeDetailAdapter adapter, RecipeDetailItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        // An empty recipe URL makes the tap do nothing.
        if (item.recipe_url.length() > 0) {

            if (item.promotional) {
                ((BaseActivity2) adapter.context).sendTapEvent(adapter.context.getString(R.string.sc_category_list_promotion_tap));
            }

            // The activity is started from the tapped view's context. The tap event instead uses
            // the adapter's context, which must be a BaseActivity2 for that cast to succeed.
            Intent in_ = new Intent(v.getContext(), RecipeArticleActivity.class);
            in_.putExtra("KEY_RECIPE", item.recipe_url);
            // The id travels as a string extra, so an id of 42 arrives as "42".
            in_.putExtra("RecipeID", String.valueOf(item.recipe_id));
            v.getContext().startActivity(in_);
        }
    }
}
