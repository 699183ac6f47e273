/*
 * Receives editor action codes from RxTextView.editorActions on the category search field. Only
 * the search action starts a search.
 */
package jp.co.valvilio.recipe.presentation.article;

import rx.functions.Action1;

class SearchEditorActionListener implements Action1 {
    final CategoryTopFragment fragment;

    SearchEditorActionListener(CategoryTopFragment categorytopfragment) 
    {
        super();
        fragment = categorytopfragment;
    }

    @Override
    public void call(Object obj) 
    {
        onEditorAction((Integer)obj);
    }

    public void onEditorAction(Integer integer) 
    {
        // Code 3 runs doSearch; every other code falls to default and does nothing.
        switch(integer.intValue())
        {
        default:
            break;

        // キーボードの検索ボタン
        case 3:
            fragment.doSearch();
            break;
        }
    }
}
