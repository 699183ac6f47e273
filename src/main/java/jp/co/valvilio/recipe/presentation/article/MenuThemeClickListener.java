/*
 * Handles a click on the home menu section for the one theme it was built with: it calls showToast
 * with the menu string, then opens MenuDetailActivity with that theme's menu id and menu theme id.
 */
package jp.co.valvilio.recipe.presentation.article;

import android.content.Intent;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.activity.MenuDetailActivity;
import jp.co.valvilio.recipe.domain.entity.menu.MenuThemeListItem;

import rx.functions.Action1;

class MenuThemeClickListener implements Action1<Void> {
    final HomeFragment fragment;

    /**
     * Captured when showMenu subscribes, so a click opens the theme that call showed.
     */
    final MenuThemeListItem menuTheme;

    MenuThemeClickListener(HomeFragment fragment, MenuThemeListItem menuTheme) {
        this.fragment = fragment;
        this.menuTheme = menuTheme;
    }

    @Override
    public void call(Void aVoid) {
        onMenuThemeClick(aVoid);
    }

    public void onMenuThemeClick(Void aVoid) {
        fragment.showToast(fragment.getString(R.string.sc_menu_home_menu));
        final Intent intent = MenuDetailActivity.createIntent(menuTheme.menuId, menuTheme.menuThemeId);
        fragment.startActivity(intent);
    }
}
