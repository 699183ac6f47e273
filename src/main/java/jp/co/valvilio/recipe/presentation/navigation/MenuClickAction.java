/*
 * Turns a click at a list position in the navigation drawer's menu into one callback on the
 * drawer's MypageView listener. NavigationDrawer.bindAdapter subscribes an instance to the
 * ListView's item-click stream. call passes each position to onItemClicked, which looks up the
 * MenuItem the drawer's adapter holds at that position and switches on it to pick the listener
 * method.
 */
package jp.co.valvilio.recipe.presentation.navigation;

import rx.functions.Action1;

class MenuClickAction implements Action1<Integer> {

    /**
     * Shared with the drawer: the adapter read for the clicked row and the listener that gets the
     * callback are both read through this reference at click time, so they reflect the drawer's
     * current fields, not copies.
     */
    final NavigationDrawer navigation;

    MenuClickAction(NavigationDrawer navigation) {
        this.navigation = navigation;
    }

    @Override
    public void call(Integer position) {
        onItemClicked(position);
    }

    public void onItemClicked(Integer position) {

        // The position comes from the click event, so it indexes whichever list updateHeader last
        // put in the adapter; the cast relies on that adapter holding only MenuItem values.
        MenuItem item = (MenuItem) navigation.adapter.getItem(position);

        switch (item) {
            case MENU:
                navigation.listener.onMenuClicked();
                break;
            case DAYLICIOUS:
                navigation.listener.onDayliciousClicked();
                break;
            case ACCEPT_REPORT:
                navigation.listener.onApproveReportClicked();
                break;
            case MY_STAMP_LIST:
                navigation.listener.onMyStampListClicked();
                break;
            case EDIT_RECIPE:
                navigation.listener.onEditRecipeClicked();
                break;
            case GRP_APP:
                navigation.listener.onGroupAppClicked();
                break;
            case LOGIN:
                navigation.listener.onLoginClicked();
                break;
            case LOGOUT:
                navigation.listener.onLogoutClicked();
                break;
            case MY_PAGE:
                navigation.listener.onReportClicked();
                break;
            case MY_RECIPE:
                navigation.listener.onMyRecipeClicked();
                break;
            case MY_REPORT:
                navigation.listener.onPostReportListClicked();
                break;
            case OPINION_REQUEST:
                navigation.listener.onRequestClicked();
                break;
            case SETTING:
                navigation.listener.onSettingClicked();
                break;
            // Both news variants reach the same handler; the unread variant only changes how the
            // row is built, not where a click goes.
            case NEWS:
            case NEWS_WITH_UNREAD_NOTIFICATION:
                navigation.listener.onNewsClicked();
                break;
            case PRIVACY_POLICY:
                navigation.listener.onPrivacyPolicyClicked();
                break;
            case NOTIFICATION_SUBSCRIPTION:
                navigation.listener.onNotificationSubscriptionClicked();
                break;
            case TERMS:
                navigation.listener.onTermsClicked();
                break;
            case MYPAGE_SETTING:
                navigation.listener.onMypageSettingClicked();
                break;
            // DIVIDER and PADDING_VIEW land here, so clicks on separators or the trailing padding
            // row are ignored.
            default:
                //do nothing
        }
    }
}
