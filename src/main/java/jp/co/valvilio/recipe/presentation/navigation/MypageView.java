package jp.co.valvilio.recipe.presentation.navigation;

/**
 * The my-page screen, which NavigationDrawer tells which menu row was tapped (MenuClickAction).
 */
public interface MypageView {

    /** MENU: the menu tab of the top screen. */
    void onMenuClicked();

    /** DAYLICIOUS: the Daylicious tab of the top screen. */
    void onDayliciousClicked();

    void onLoginClicked();

    void onLogoutClicked();

    /** MY_PAGE: the user status page. */
    void onReportClicked();

    void onMyRecipeClicked();

    /** MY_REPORT: the tsukurepo the user sent. */
    void onPostReportListClicked();

    void onEditRecipeClicked();

    /** ACCEPT_REPORT: the tsukurepo received on the user's recipes. */
    void onApproveReportClicked();

    void onMyStampListClicked();

    void onGroupAppClicked();

    void onNewsClicked();

    /** OPINION_REQUEST: the feedback form. */
    void onRequestClicked();

    void onSettingClicked();

    void onPrivacyPolicyClicked();

    void onTermsClicked();

    void onNotificationSubscriptionClicked();

    void onMypageSettingClicked();
}
