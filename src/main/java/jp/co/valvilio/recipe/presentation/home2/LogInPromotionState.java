/*
 * Value built by LogInStateZipper: whether to show the login dialog, the stored first-check flag,
 * and the launch count plus one.
 */
package jp.co.valvilio.recipe.presentation.home2;

class LogInPromotionState {
    boolean shouldShow;
    boolean isFirstCheck;
    int launchCount;
    final HomeContentPresenter presenter;

    LogInPromotionState(HomeContentPresenter presenter) {
        this.presenter = presenter;
    }
}
