package jp.co.valvilio.recipe.activity;

import rx.functions.Action1;

class SearchResultRefreshObserver implements Action1<Void> {
    final SearchResultActivity activity;

    SearchResultRefreshObserver(SearchResultActivity activity) {
        this.activity = activity;
    }

    /**
     * A click on the search text returns to the search top screen; the Void value is ignored.
     */
    public void returnToSearchTop(Void result) {
        activity.returnToSearchTop();
    }

    @Override
    public void call(Void aVoid) {
        returnToSearchTop(aVoid);
    }
}
