/*
 * Click listener for pickup recipe rows. It reads the PickupRecipeListItem stored as the clicked
 * view's tag, so each row view must carry its item as its tag, sends the recipe tap analytics
 * event and opens that recipe's article.
 */
package jp.co.valvilio.recipe.activity;

import android.view.View;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.PickupRecipeListItem;

/**
 * ピックアップレシピ選択処理
 */
class PickupRecipeClickListener implements View.OnClickListener
{
    final PickupRecipeListActivity activity;

    PickupRecipeClickListener(PickupRecipeListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // 選択したアイテムを取得
        PickupRecipeListItem item = (PickupRecipeListItem) v.getTag();

        // アナリティクス処理
        activity.sendTapEvent(activity.getString(R.string.sc_pickup_recipe_tap));

        // レシピ記事画面へ遷移
        activity.startActivity(RecipeArticleActivity.createIntent(item.recipeId));
    }
}
