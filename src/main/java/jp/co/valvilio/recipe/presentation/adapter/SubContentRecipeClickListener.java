/*
 * Handles a tap on a sub-content recipe card. It sends the recipe tap event through the hosting
 * DayliciousDetailActivity, then starts the recipe article screen for the recipe's id.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.content.Intent;
import android.view.View;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.activity.DayliciousDetailActivity;
import jp.co.valvilio.recipe.activity.RecipeArticleActivity;
import jp.co.valvilio.recipe.domain.entity.DayliciousDetailItem;

class SubContentRecipeClickListener implements View.OnClickListener {
    final DayliciousSubContentAdapter adapter;
    final DayliciousDetailItem.SubContent.NewsRecipe recipe;

    SubContentRecipeClickListener(DayliciousSubContentAdapter adapter, DayliciousDetailItem.SubContent.NewsRecipe recipe) {
        this.adapter = adapter;
        this.recipe = recipe;
    }

    @Override
    public void onClick(View v) {
        ((DayliciousDetailActivity) adapter.context).sendTapEvent(adapter.context.getString(R.string.sc_daylicious_detail_recipe_tap));

        // The recipe id is handed to createIntent as it is, not converted to a string as in the
        // news listeners. The adapter's context must be a DayliciousDetailActivity for the
        // tap-event cast above.
        Intent intent = RecipeArticleActivity.createIntent(recipe.recipeId);
        adapter.context.startActivity(intent);
    }
}
