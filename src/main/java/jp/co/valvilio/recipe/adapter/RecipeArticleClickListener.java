/*
 * Starts RecipeArticleActivity for a search result card. The recipe URL and id go into the intent
 * extras.
 */
package jp.co.valvilio.recipe.adapter;

import android.content.Intent;
import android.view.View;

import jp.co.valvilio.recipe.activity.RecipeArticleActivity;
import jp.co.valvilio.recipe.domain.entity.RecipeDetailItem;

/**
 * Click listener that is used to open the clicked recipe article page.
 * Used in SearchResultAdapter.
 */
class RecipeArticleClickListener implements View.OnClickListener {
    final SearchResultAdapter adapter;
    final RecipeDetailItem item;

    RecipeArticleClickListener(SearchResultAdapter adapter, RecipeDetailItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v)
    {
        // An empty URL makes the tap do nothing.
        if(item.recipe_url.length() > 0) {
            Intent intent = new Intent(v.getContext(), RecipeArticleActivity.class);
            intent.putExtra("KEY_RECIPE", item.recipe_url);
            // The numeric recipe id is sent as a String extra, so the receiver must read it with
            // getStringExtra.
            intent.putExtra("RecipeID", String.valueOf(item.recipe_id));
            v.getContext().startActivity(intent);
        }
    }
}
