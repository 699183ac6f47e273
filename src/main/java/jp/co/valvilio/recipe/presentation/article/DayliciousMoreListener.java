/*
 * Forwards each click it receives through call to HomeFragment.openDayliciousMore, which calls
 * showToast and then opens the home activity on its daylicious page.
 */
package jp.co.valvilio.recipe.presentation.article;

import rx.functions.Action1;

class DayliciousMoreListener implements Action1<Void> {
    final HomeFragment fragment;

    DayliciousMoreListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Void aVoid) {
        onDayliciousMoreClick(aVoid);
    }

    public void onDayliciousMoreClick(Void ignored) {
        fragment.openDayliciousMore();
    }
}
