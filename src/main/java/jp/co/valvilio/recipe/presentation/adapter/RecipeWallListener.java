/*
 * Callbacks that the favorite recipe adapter's click listeners report to.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.view.View;

public interface RecipeWallListener {
    void onMenuClick(int i, View view);

    void onFolderClick(int i);

    void onBackClick();
}
