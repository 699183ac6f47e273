/*
 * Callbacks that the MenuThemeAdapter host implements for theme taps, category taps and expand
 * toggles.
 */
package jp.co.valvilio.recipe.presentation.adapter;

public interface MenuThemeActionListener {
    public void onMenuThemeClicked(final Long menuId, final Long menuThemeId);
    public void onCategorySelected(final String categoryCode);
    public void onExpandToggled(boolean isOpen);
}
