/*
 * Rx filter function that lets an event through only when the fragment's recipe is not marked
 * isMine.
 */
package jp.co.valvilio.recipe.presentation.article;

import rx.functions.Func1;

class NotMineFilter implements Func1 {
    final RecipeArticleFragment fragment;

    NotMineFilter(RecipeArticleFragment recipearticlefragment) 
    {
        super();
        fragment = recipearticlefragment;
    }

    @Override
	public Object call(Object obj)
    {
        return filterNotMine((Void)obj);
    }

    public Boolean filterNotMine(Void v)
    {
        // recipeInfo is read at each event, so the filter follows the current recipe.
        return Boolean.valueOf(!fragment.recipeInfo.isMine);
    }
}
