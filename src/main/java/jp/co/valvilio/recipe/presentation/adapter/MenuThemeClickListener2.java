/*
 * Click handler for one menu theme row: it forwards the bound item's menu id and theme id to the
 * listener held by the adapter.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.view.View;

import jp.co.valvilio.recipe.domain.entity.menu.MenuThemeListItem;

class MenuThemeClickListener2 implements View.OnClickListener {
  final MenuThemeLimitAdapter adapter;
  final MenuThemeListItem item;

  MenuThemeClickListener2(MenuThemeLimitAdapter adapter, MenuThemeListItem item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    adapter.listener.onMenuThemeClick(item.menuId, item.menuThemeId);
  }
}
