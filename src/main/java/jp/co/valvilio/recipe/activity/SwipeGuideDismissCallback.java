/*
 * Callback that RecipeSwipeGuideDialogFragment invokes after its dismiss has run.
 */
package jp.co.valvilio.recipe.activity;

interface SwipeGuideDismissCallback {
    void onDismissed();
}
