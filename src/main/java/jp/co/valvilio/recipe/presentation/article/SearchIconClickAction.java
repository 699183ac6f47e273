/*
 * Handles clicks on the search icon of the category top screen by calling doSearch, the same
 * search the keyboard action runs.
 */
package jp.co.valvilio.recipe.presentation.article;

import rx.functions.Action1;

class SearchIconClickAction implements Action1 {
    final CategoryTopFragment fragment;

    SearchIconClickAction(CategoryTopFragment categorytopfragment)
    {
        super();
        fragment = categorytopfragment;
    }

    @Override
	public void call(Object obj)
    {
        onSearchIconTap((Void)obj);
    }

    public void onSearchIconTap(Void v)
    {
        fragment.doSearch();
    }
}
