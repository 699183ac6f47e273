/*
 * Two ways to pick a category, each pairing a tab title string with an analytics page name string.
 */
package jp.co.valvilio.recipe.activity;

import android.support.annotation.StringRes;

import jp.co.valvilio.recipe.R;

public enum CategoryTab {
    SELECT_FROM_SEARCH(R.string.recipe_edit_category_tab_search, R.string.sc_PN_TYPE_CATEGORY_FROM_SEARCH),
    SELECT_FROM_LIST(R.string.recipe_edit_category_tab_list, R.string.sc_PN_TYPE_CATEGORY_FROM_LIST);

    public int analyticsNameResId;
    public int tabTitleResId;

    /**
     * Arguments run title first, then analytics name, the opposite of the field declaration order.
     */
    private CategoryTab(@StringRes int tabTitleResId, @StringRes int analyticsNameResId) {
        this.tabTitleResId = tabTitleResId;
        this.analyticsNameResId = analyticsNameResId;
    }
}
