/*
 * Map step in the search field's text-change stream that turns each CharSequence into a String
 * before SearchTextSizeAction receives it.
 */
package jp.co.valvilio.recipe.presentation.article;

import rx.functions.Func1;

class SearchTextToStringFunc implements Func1 {
    final CategoryTopFragment fragment;

    SearchTextToStringFunc(CategoryTopFragment categorytopfragment)
    {
        super();
        fragment = categorytopfragment;
    }

    @Override
	public Object call(Object obj)
    {
        return toSearchString((CharSequence)obj);
    }

    public String toSearchString(CharSequence charsequence)
    {
        // RxBinding's emitted CharSequence is mutable and owned by the TextView, so it is copied
        // to a String at this point.
        return charsequence.toString();
    }
}
