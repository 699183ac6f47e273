package jp.co.valvilio.recipe.activity;

import rx.functions.Action1;

/**
 * Refresh events are handled by calling the activity's openSearchTop.
 */
class HomeRefreshAction implements Action1<Void> {

    final HomeActivity activity;

    HomeRefreshAction(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        refresh(aVoid);
    }

    public void refresh(Void aVoid) {
        activity.openSearchTop();
    }
}
