/*
 * Callback for the swipe guide's dismissal that hands control to the presenter's
 * showFavoriteGuideIfFirst, so that guide can follow the swipe guide.
 */
package jp.co.valvilio.recipe.activity;

class RecipeArticleGuideListener implements SwipeGuideDismissCallback {
    final RecipeArticleActivity activity;

    RecipeArticleGuideListener(RecipeArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        activity.presenter.showFavoriteGuideIfFirst();
    }
}
