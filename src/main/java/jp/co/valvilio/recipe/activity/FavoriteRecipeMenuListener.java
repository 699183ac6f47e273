/*
 * Handles the popup menu for one favorite recipe on the favorite list screen. Moving opens the
 * folder picker for the recipe. Adding does the same, but only with a logged-in session, and
 * otherwise shows an alert that offers login. Delete asks the presenter to remove the favorite by
 * recipeId.
 */
package jp.co.valvilio.recipe.activity;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.UserSession;
import jp.co.valvilio.recipe.domain.entity.FavoriteRecipeItem;

class FavoriteRecipeMenuListener implements PopupMenu.OnMenuItemClickListener {
    final FavoriteRecipeListActivity activity;
    final FavoriteRecipeItem item;
    final Context context;

    FavoriteRecipeMenuListener(FavoriteRecipeListActivity activity, FavoriteRecipeItem item, Context context) {
        this.activity = activity;
        this.item = item;
        this.context = context;
    }

    @Override
    public boolean onMenuItemClick(final MenuItem item) {
        // The parameter item is the clicked menu entry; this.item is the favorite recipe the menu
        // was built for.
        switch (item.getItemId()) {
            case R.id.favorite_recipe_menu_tag_move:
                //favorite moving
                this.item.tagId = activity.tagId;
                activity.openFolderAdd(this.item);
                break;
            case R.id.favorite_recipe_menu_tag_add:
                if (UserSession.getInstance().isLoggedIn()) {
                    activity.openFolderAdd(this.item);
                } else {
                    // The login button routes through FavoriteRecipeLoginListener to
                    // activity.startLogin; the cancel button has no listener, so it only closes
                    // the dialog.
                    AlertDialog alertDialog = new AlertDialog.Builder(context).setTitle(
                            R.string.menu_btn021)
                            .setMessage(R.string.favorite_recipe_tag_login_msg)
                            .setPositiveButton(R.string.login_btn_text,
                                    new FavoriteRecipeLoginListener(this))
                            .setNegativeButton(activity.getString(R.string.cancel_btn_text),
                                    null)
                            .create();
                    alertDialog.show();
                }
                break;
            case R.id.favorite_recipe_menu_delete:
                activity.subscriptions.add(
                        activity.presenter.deleteFavorite(this.item.recipeId));
                break;
        }
        // Returns true for every menu id, including ids not listed, so each click counts as
        // handled.
        return true;
    }
}
