package jp.co.valvilio.recipe.activity;

import rx.functions.Action1;

/**
 * Clicks on the search activator open the search top screen through the activity's openSearchTop.
 */
class HomeRefreshAction implements Action1<Void> {

    final HomeActivity activity;

    HomeRefreshAction(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        openSearchTop(aVoid);
    }

    public void openSearchTop(Void aVoid) {
        activity.openSearchTop();
    }
}
