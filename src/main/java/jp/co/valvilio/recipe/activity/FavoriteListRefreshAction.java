/*
 * Rx callback that calls FavoriteRecipeListActivity.startLogin through reloadRecipes on each
 * emitted event; the Void value is ignored.
 */
package jp.co.valvilio.recipe.activity;

import rx.functions.Action1;

class FavoriteListRefreshAction implements Action1<Void>{
    final FavoriteRecipeListActivity activity;

    FavoriteListRefreshAction(FavoriteRecipeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        reloadRecipes(aVoid);
    }

    public void reloadRecipes(Void response) {
        activity.startLogin();
    }
}
