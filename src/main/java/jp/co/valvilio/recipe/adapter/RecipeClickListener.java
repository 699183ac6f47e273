/*
 * Click handler for a search result row that acts only when the item's recipe URL is non-empty. It
 * first logs a result-tap analytics action and, for promoted items, a promotion tap event. It then
 * opens RecipeArticleActivity with the URL and recipe id as extras. Rows with an empty URL ignore
 * clicks.
 */
package jp.co.valvilio.recipe.adapter;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.activity.RecipeArticleActivity;
import jp.co.valvilio.recipe.activity.BaseActivity2;
import jp.co.valvilio.recipe.e.AnalyticsTracker;
import jp.co.valvilio.recipe.domain.entity.RecipeDetailItem;

/**
 * レシピクリック
 */
class RecipeClickListener implements View.OnClickListener {
    final RecipeDetailItem item;
    /**
     * Supplies the Context used for string lookups. For promoted items that context is cast to
     * BaseActivity2, so it must be one.
     */
    final RecipeListAdapter2 adapter;

    RecipeClickListener(final RecipeListAdapter2 adapter, final RecipeDetailItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(final View view) {
        // recipe_url must be non-null, because length() is called on it. An empty string makes the
        // row inert.
        if (item.recipe_url.length() > 0) {
            //アクセス解析
            HashMap<String, Object> actionMap = new HashMap<>();
            //検索結果タップ
            actionMap.put(adapter.context.getString(R.string.sc_cdkey_resultTap), adapter.context.getString(R.string.sc_value_resultTap));
            // Runs before the promotional event and navigation.
            AnalyticsTracker.trackAction(actionMap);

            //広告経由透過計測トラッキング
            if (item.promotional) {
                ((BaseActivity2) adapter.context).sendTapEvent(adapter.context.getString(R.string.sc_search_result_promotion_tap));
            }

            Intent intent = new Intent(view.getContext(), RecipeArticleActivity.class);
            intent.putExtra("KEY_RECIPE", item.recipe_url);
            // The id travels as a String; for example, 123 becomes "123".
            intent.putExtra("RecipeID", String.valueOf(item.recipe_id));
            view.getContext().startActivity(intent);
        }
    }
}
