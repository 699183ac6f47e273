/*
 * Two row kinds the menu list distinguishes: a theme row and a show-more row.
 */
package jp.co.valvilio.recipe.presentation.adapter;

/**
 *  献立リスト要素のタイプ
 */
enum MenuItemType {
  MENU_THEME,
  SHOW_MORE,
}
