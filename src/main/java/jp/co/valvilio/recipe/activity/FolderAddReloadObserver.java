package jp.co.valvilio.recipe.activity;

import rx.functions.Action1;

/**
 * Goes back via navigateToMain on each emission; the Void value is ignored.
 */
class FolderAddReloadObserver implements Action1<Void> {
    final RecipeArticleFavoriteFolderAddActivity activity;

    FolderAddReloadObserver(RecipeArticleFavoriteFolderAddActivity activity) {
        this.activity = activity;
    }

    public void reloadFolders(Void result) {
        activity.navigateToMain();
    }

    @Override
    public void call(Void aVoid) {
        reloadFolders(aVoid);
    }
}
