/*
 * Forwards each click it receives through call to HomeFragment.openMenuSearch, which opens the
 * home activity on its menu page.
 */
package jp.co.valvilio.recipe.presentation.article;

import rx.functions.Action1;

class MenuSearchListener implements Action1<Void> {
    final HomeFragment fragment;

    MenuSearchListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Void aVoid) {
        onMenuSearchClick(aVoid);
    }

    public void onMenuSearchClick(Void aVoid) {
        fragment.openMenuSearch();
    }
}
