/*
 * Handles the report tap of RecipeArticleFragment: it has the fragment's activity open the report
 * list for the current recipe, then shows a toast.
 */
package jp.co.valvilio.recipe.presentation.article;

import jp.co.valvilio.recipe.R;

import rx.functions.Action1;

class ReportClickAction implements Action1 {
    final RecipeArticleFragment fragment;

    ReportClickAction(RecipeArticleFragment recipearticlefragment) 
    {
        super();
        fragment = recipearticlefragment;
    }

    @Override
	public void call(Object obj)
    {
        onReportTap((Void)obj);
    }

    public void onReportTap(Void v)
    {
        // The current recipeInfo is passed as the subject of the report list.
        fragment.activity.openReportList(fragment.recipeInfo);
        fragment.showToast(fragment.getString(R.string.sc_recipe_reportpage_tap));
    }
}
