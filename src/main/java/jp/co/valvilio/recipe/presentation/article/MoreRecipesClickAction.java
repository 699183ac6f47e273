/*
 * Handles the "more recipes" tap on RecipeArticleFragment. A brand recipe opens
 * UserRecipeResultActivity for the recipe's user. Any other recipe opens CategoryResultActivity
 * for its main category. Each path shows its own toast first.
 */
package jp.co.valvilio.recipe.presentation.article;

import android.content.Intent;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.activity.AnalyticsApplication;

import rx.functions.Action1;

class MoreRecipesClickAction implements Action1 {
    final RecipeArticleFragment fragment;

    MoreRecipesClickAction(RecipeArticleFragment recipearticlefragment)
    {
        super();
        fragment = recipearticlefragment;
    }

    @Override
	public void call(Object obj)
    {
        onMoreRecipesTap((Void)obj);
    }

    public void onMoreRecipesTap(Void v)
    {
        // brandFlg alone selects the destination.
        if(fragment.recipeInfo.brandFlg)
        {
            fragment.showToast(fragment.getString(R.string.sc_recipe_other_promotion_recipe_more_tap));
            // The intent is built with the application context from AnalyticsApplication but
            // started from the fragment.
            Intent intent = new Intent(AnalyticsApplication.getAppContext(), jp.co.valvilio.recipe.activity.UserRecipeResultActivity.class);
            // The user id goes in as a String under KEY_USER, and the nickname goes in under
            // KEY_NICKNAME.
            intent.putExtra("KEY_USER", String.valueOf(fragment.recipeInfo.userId));
            intent.putExtra("KEY_NICKNAME", fragment.recipeInfo.nickname);
            fragment.startActivity(intent);
        } else
        {
            fragment.showToast(fragment.getString(R.string.sc_recipe_related_recipe_more));
            // This path reads recipeInfo.mainCategory, so the recipe must have one.
            Intent intent = jp.co.valvilio.recipe.activity.CategoryResultActivity.createIntent(fragment.recipeInfo.mainCategory.categoryCode, fragment.recipeInfo.mainCategory.categoryName);
            fragment.startActivity(intent);
        }
    }
}
