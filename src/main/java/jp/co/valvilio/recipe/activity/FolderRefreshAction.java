/*
 * Rx callback that opens the add-folder dialog of FavoriteFolderListActivity through
 * refreshFolders on each emitted event; the Void value is ignored.
 */
package jp.co.valvilio.recipe.activity;

import rx.functions.Action1;

class FolderRefreshAction implements Action1<Void>{
    final FavoriteFolderListActivity activity;

    FolderRefreshAction(FavoriteFolderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        refreshFolders(aVoid);
    }

    public void refreshFolders(Void response) {
        activity.showAddFolderDialog();
    }
}
