/*
 * Callbacks the menu list raises: a tap on a theme row, with its ids, and a tap on show-more.
 */
package jp.co.valvilio.recipe.presentation.adapter;

public interface MenuThemeListener {
  void onMenuThemeClick(Long menuId, Long menuThemeId);
  void onShowMoreClick();
}
