/*
 * Rx action that reruns the category search on the activity each time its source emits, ignoring
 * the emitted value.
 */
package jp.co.valvilio.recipe.activity;

import rx.functions.Action1;

class CategoryKeywordRefreshAction implements Action1<Void> {
    final CategoryKeywordActivity activity;

    CategoryKeywordRefreshAction(CategoryKeywordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        refresh(aVoid);
    }

    /**
     * Searches the categories again, as status 3 does in CategoryKeywordStatusAction.
     */
    public void refresh(Void aVoid) {
        activity.searchCategories();
    }
}
