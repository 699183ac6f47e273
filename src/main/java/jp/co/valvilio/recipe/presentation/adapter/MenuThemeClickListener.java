/*
 * Per-row click handler for a theme card. It keeps the item bound by
 * MenuThemeAdapter.bindMenuTheme and passes its menuId and menuThemeId to the host listener.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.view.View;

import jp.co.valvilio.recipe.domain.entity.menu.MenuThemeListItem;

class MenuThemeClickListener implements View.OnClickListener
{
    final MenuThemeAdapter adapter;
    final MenuThemeListItem item;
    MenuThemeClickListener(MenuThemeAdapter adapter, MenuThemeListItem item){
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onMenuThemeClicked(item.menuId, item.menuThemeId);
    }
}
