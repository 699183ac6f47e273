/*
 * Final step of the search field's text-change stream: it receives the String from
 * SearchTextToStringFunc and sets the field's text size in dip.
 */
package jp.co.valvilio.recipe.presentation.article;

import android.util.TypedValue;

import jp.co.valvilio.recipe.util.CommonUtils;

import rx.functions.Action1;

class SearchTextSizeAction implements Action1 {
    final CategoryTopFragment fragment;

    SearchTextSizeAction(CategoryTopFragment categorytopfragment) 
    {
        super();
        fragment = categorytopfragment;
    }

    @Override
	public void call(Object obj) 
    {
        applySearchTextSize((String)obj);
    }

    public void applySearchTextSize(String s) 
    {
        // Blank text counts as empty, so "   " gives 14 dip, while any visible character gives 16
        // dip.
        if(CommonUtils.isEmptyAfterTrim(s)) {
            fragment.searchText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
        } else {
            fragment.searchText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
        }
    }
}
