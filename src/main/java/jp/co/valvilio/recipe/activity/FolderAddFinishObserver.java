/*
 * RxJava callback that finishes the favorite folder add activity on each emission. call forwards
 * to onFinished, and the Void value is ignored.
 */
package jp.co.valvilio.recipe.activity;

import rx.functions.Action1;

class FolderAddFinishObserver implements Action1<Void> {
    final RecipeArticleFavoriteFolderAddActivity activity;

    FolderAddFinishObserver(RecipeArticleFavoriteFolderAddActivity activity) {
        this.activity = activity;
    }

    public void onFinished(Void result) {
        activity.finish();
    }

    @Override
    public void call(Void aVoid) {
        onFinished(aVoid);
    }
}
