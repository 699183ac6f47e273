/*
 * Handles taps on rows of the favorite folder list. A tap on a row's option-menu view opens a tag
 * menu anchored to its context_menu_presentation_view. Any other tap opens the favorite recipe
 * list for row 0, and for a later row opens the recipe list for that row's tagId.
 */
package jp.co.valvilio.recipe.activity;

import android.view.View;
import android.widget.AdapterView;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.FavoriteRecipeTagItem;

class FavoriteFolderItemClickListener implements AdapterView.OnItemClickListener {
    final FavoriteFolderListActivity activity;

    FavoriteFolderItemClickListener(FavoriteFolderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position,
            final long id) {
        // Positions at or beyond adapter.getCount() do nothing, so getItem is only called for rows
        // the adapter holds.
        if (position < activity.adapter.getCount()) {
            final FavoriteRecipeTagItem item = (FavoriteRecipeTagItem) activity.adapter.getItem(position);
            // The clicked view's id decides the action: the option-menu view opens the menu, any
            // other id opens a list.
            switch (view.getId()) {
                case R.id.favoriteOptionMenu:
                    // Favorite tag option menu
                    final View anchor = view.findViewById(
                            R.id.context_menu_presentation_view);
                    activity.showTagMenu(item, anchor);
                    break;
                default:
                    // Row 0 opens the list without a tagId. For example, position 2 calls
                    // openRecipeList with the tagId of adapter item 2.
                    switch (position) {
                        case 0:
                            activity.openFavoriteRecipeList();
                            break;
                        default:
                            //Opening Favorite Recipe List view
                            activity.openRecipeList(((FavoriteRecipeTagItem)activity.adapter.getItem(position)).tagId);
                            break;
                    }
                    break;
            }
        }
    }
}
