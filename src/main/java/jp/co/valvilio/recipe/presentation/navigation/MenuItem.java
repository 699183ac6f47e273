/*
 * Lists every row the navigation drawer can show, each tied to a title string resource, an
 * optional subtitle string resource and an optional icon drawable. NavigationDrawer picks and
 * orders these constants into the logged-in or guest menu, and MenuClickAction switches on them to
 * choose a listener callback.
 */
package jp.co.valvilio.recipe.presentation.navigation;

import jp.co.valvilio.recipe.R;

public enum MenuItem {

    MENU(R.string.nav_menu_menu, null, R.drawable.icon_menu),
    DAYLICIOUS(R.string.nav_menu_daylicious, null, R.drawable.icon_column),
    LOGIN(R.string.nav_menu_login, R.string.nav_menu_login_text, R.drawable.icon_login),
    LOGOUT(R.string.nav_menu_logout, null, R.drawable.icon_logout),
    MY_PAGE(R.string.nav_menu_mypage, null, R.drawable.icon_mypage),
    MY_RECIPE(R.string.nav_menu_myrecipe, null, R.drawable.icon_myrecipe),
    EDIT_RECIPE(R.string.nav_menu_edit, null, R.drawable.icon_edit),
    MY_REPORT(R.string.nav_menu_list, null, R.drawable.icon_list),
    ACCEPT_REPORT(R.string.nav_menu_approval, null, R.drawable.icon_approval),
    MY_STAMP_LIST(R.string.nav_menu_stamp, null, R.drawable.icon_stamplist),
    /**
     * Rows from here through TERMS carry a null iconRes, as do DIVIDER and PADDING_VIEW, so code
     * reading it has to check for null before unboxing it as a resource id.
     */
    GRP_APP(R.string.nav_menu_group_app, null, null),
    NEWS(R.string.nav_menu_news_app, null, null),
    /**
     * Shares NEWS's title; a separate constant lets the menu mark unread news while clicks still
     * go to the same handler.
     */
    NEWS_WITH_UNREAD_NOTIFICATION(R.string.nav_menu_news_app, null, null),
    OPINION_REQUEST(R.string.nav_menu_opinion_request, null, null),
    PRIVACY_POLICY(R.string.nav_menu_privacy_policy, null, null),
    TERMS(R.string.nav_menu_terms, null, null),
    NOTIFICATION_SUBSCRIPTION(R.string.nav_menu_notification_subscription, null, R.drawable.icon_bell),
    SETTING(R.string.nav_menu_setting, null, R.drawable.icon_setting),
    MYPAGE_SETTING(R.string.nav_menu_mypage_setting, null, R.drawable.icon_mypagesetting),
    /**
     * Layout-only rows: title 0 stands for no string resource, and MenuClickAction ignores clicks
     * on them.
     */
    DIVIDER(0, null, null),
    PADDING_VIEW(0, null, null);

    public final Integer titleRes;
    /**
     * Boxed so an absent subtitle can be null; only LOGIN sets one.
     */
    public final Integer subtitleRes;
    public final Integer iconRes;

    MenuItem(Integer titleRes, Integer subtitle, Integer iconRes) {
        this.titleRes = titleRes;
        this.subtitleRes = subtitle;
        this.iconRes = iconRes;
    }
}
