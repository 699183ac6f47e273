/*
 * Handles taps on the repeat stamp of RecipeArticleFragment: it stamps the recipe with
 * StampType.repeat and then shows the matching toast.
 */
package jp.co.valvilio.recipe.presentation.article;

import jp.co.valvilio.recipe.R;

import rx.functions.Action1;

class RepeatStampClickAction implements Action1
{

    final RecipeArticleFragment fragment;

    RepeatStampClickAction(RecipeArticleFragment recipearticlefragment)
    {
        super();
        fragment = recipearticlefragment;
    }

    @Override
    public void call(Object obj)
    {
        onRepeatStampTap((Void)obj);
    }

    public void onRepeatStampTap(Void v)
    {
        fragment.stampRecipe(jp.co.valvilio.recipe.domain.values.StampType.repeat);
        fragment.showToast(fragment.getString(R.string.sc_recipe_repeatstamp_tap));
    }
}
