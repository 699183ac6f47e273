/*
 * Forwards each click it receives through call to HomeFragment.openCategoryTop, which opens the
 * home activity on its category page.
 */
package jp.co.valvilio.recipe.presentation.article;

import rx.functions.Action1;

class CategoryTopClickListener implements Action1<Void> {
    final HomeFragment fragment;

    CategoryTopClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Void aVoid) {
        onCategoryClick(aVoid);
    }

    public void onCategoryClick(Void aVoid) {
        fragment.openCategoryTop();
    }
}
