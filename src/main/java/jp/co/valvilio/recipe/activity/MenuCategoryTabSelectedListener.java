package jp.co.valvilio.recipe.activity;

import android.support.design.widget.TabLayout;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.values.MenuThemeStatus;

/**
 * Listener used to handle change to / from TabLayout.
 */
class MenuCategoryTabSelectedListener implements TabLayout.OnTabSelectedListener {

    final MenuCategoryActivity activity;

    MenuCategoryTabSelectedListener(MenuCategoryActivity activity) {
        this.activity = activity;
    }

    /**
     * Fires only when the tab changes, so each switch is tracked once.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Track the sc
        activity.sendTapEvent(activity.getString(R.string.sc_menu_category_list_theme_type_tap));

        // Get and apply theme status
        MenuThemeStatus status = (MenuThemeStatus) tab.getTag();
        // The tag must be a MenuThemeStatus set when tabs were built; another type throws
        // ClassCastException.
        activity.changeStatus(status);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // This callback is intentionally blank.
    }

    /**
     * Tapping the current tab again neither reloads nor tracks.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // This callback is intentionally blank.
    }
}
