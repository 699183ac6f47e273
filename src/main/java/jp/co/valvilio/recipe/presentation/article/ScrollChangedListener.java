/*
 * A one-shot scroll listener. The first scroll change in the given NestedScrollView's tree hides
 * the fragment's favorite guide.
 */
package jp.co.valvilio.recipe.presentation.article;

import android.support.v4.widget.NestedScrollView;
import android.view.ViewTreeObserver;

class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {

    final RecipeArticleFragment fragment;
    final NestedScrollView scrollView;

    ScrollChangedListener(RecipeArticleFragment fragment, NestedScrollView scrollView) {
        this.fragment = fragment;
        // Kept so the listener can unregister itself from the same view's observer.
        this.scrollView = scrollView;
    }

    @Override
    public void onScrollChanged() {
        // スクロール時にガイド文言を消す
        fragment.hideFavoriteGuide();

        // リスナを削除し、onScrollChangedが再度呼び出されないようにする
        scrollView.getViewTreeObserver().removeOnScrollChangedListener(this);
    }
}
