/*
 * Forwards each click it receives through call to HomeFragment.openSearchTop, which opens the
 * search top screen.
 */
package jp.co.valvilio.recipe.presentation.article;

import rx.functions.Action1;

class SearchClickListener implements Action1<Void> {
    final HomeFragment fragment;

    SearchClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Void aVoid) {
        onSearchClick(aVoid);
    }

    public void onSearchClick(Void aVoid) {
        fragment.openSearchTop();
    }
}
