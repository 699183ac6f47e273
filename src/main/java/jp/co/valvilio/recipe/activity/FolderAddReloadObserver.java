package jp.co.valvilio.recipe.activity;

import rx.functions.Action1;

/**
 * Opens the new folder dialog through showNewFolderDialog on each emission; the Void value is
 * ignored.
 */
class FolderAddReloadObserver implements Action1<Void> {
    final RecipeArticleFavoriteFolderAddActivity activity;

    FolderAddReloadObserver(RecipeArticleFavoriteFolderAddActivity activity) {
        this.activity = activity;
    }

    public void showNewFolderDialog(Void result) {
        activity.showNewFolderDialog();
    }

    @Override
    public void call(Void aVoid) {
        showNewFolderDialog(aVoid);
    }
}
