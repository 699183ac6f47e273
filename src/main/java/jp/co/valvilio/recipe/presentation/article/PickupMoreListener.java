/*
 * Forwards each click it receives through call to HomeFragment.openPickupRecipeList, which opens
 * the full pickup recipe list screen.
 */
package jp.co.valvilio.recipe.presentation.article;

import rx.functions.Action1;

class PickupMoreListener implements Action1<Void> {
    final HomeFragment fragment;

    PickupMoreListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Void aVoid) {
        onPickupMoreClick(aVoid);
    }

    public void onPickupMoreClick(Void aVoid) {
        fragment.openPickupRecipeList();
    }
}
