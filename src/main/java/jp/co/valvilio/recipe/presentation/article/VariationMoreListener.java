/*
 * Forwards each click on the variation more bar to HomeFragment.showAllVariations, which reveals
 * every variation card and hides the bar.
 */
package jp.co.valvilio.recipe.presentation.article;

import rx.functions.Action1;

class VariationMoreListener implements Action1<Void> {
    final HomeFragment fragment;

    VariationMoreListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Void aVoid) {
        onVariationMoreClick(aVoid);
    }

    public void onVariationMoreClick(Void aVoid) {
        fragment.showAllVariations();
    }
}
