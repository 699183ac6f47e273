/*
 * Row kinds whose ordinals serve as MenuThemeAdapter view types.
 */
package jp.co.valvilio.recipe.presentation.adapter;

/**
 * メニュー関連定数
*/

enum MenuThemeViewType {
    CHILD_CATEGORY,
    MENU_THEME_TITLE,
    MENU_THEME,
    AD
}
