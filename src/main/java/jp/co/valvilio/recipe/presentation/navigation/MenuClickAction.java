package jp.co.valvilio.recipe.presentation.navigation;

import rx.functions.Action1;

/**
 * Turns a clicked list position into a MypageView call for the MenuItem at that position.
 */
class MenuClickAction implements Action1<Integer> {

    final NavigationDrawer navigation;

    MenuClickAction(NavigationDrawer navigation) {
        this.navigation = navigation;
    }

    @Override
    public void call(Integer position) {
        onItemClicked(position);
    }

    /**
     * The position is read against the adapter's current items, so it must come from the list
     * bound to this same adapter.
     */
    public void onItemClicked(Integer position) {

        MenuItem item = (MenuItem) navigation.adapter.getItem(position);

        // A null item would throw NullPointerException at this switch.
        switch (item) {
            case MENU:
                navigation.listener.openMenu();
                break;
            case DAYLICIOUS:
                navigation.listener.openDaylicious();
                break;
            case ACCEPT_REPORT:
                navigation.listener.openAcceptReport();
                break;
            case MY_STAMP_LIST:
                navigation.listener.openStampList();
                break;
            case EDIT_RECIPE:
                navigation.listener.openEditRecipe();
                break;
            case GRP_APP:
                navigation.listener.openGroupApps();
                break;
            case LOGIN:
                navigation.listener.login();
                break;
            case LOGOUT:
                navigation.listener.logout();
                break;
            case MY_PAGE:
                navigation.listener.openMyPage();
                break;
            case MY_RECIPE:
                navigation.listener.openMyRecipe();
                break;
            case MY_REPORT:
                navigation.listener.openMyReport();
                break;
            case OPINION_REQUEST:
                navigation.listener.openOpinionRequest();
                break;
            case SETTING:
                navigation.listener.openSetting();
                break;
            // Both variants open news; they differ only in which one the menu builders pick.
            case NEWS:
            case NEWS_WITH_UNREAD_NOTIFICATION:
                navigation.listener.openNews();
                break;
            case PRIVACY_POLICY:
                navigation.listener.openPrivacyPolicy();
                break;
            case NOTIFICATION_SUBSCRIPTION:
                navigation.listener.openNotificationSubscription();
                break;
            case TERMS:
                navigation.listener.openTerms();
                break;
            case MYPAGE_SETTING:
                navigation.listener.openMypageSetting();
                break;
            // DIVIDER, PADDING_VIEW and any constant without a case land here and are ignored.
            default:
                //do nothing
        }
    }
}
