/*
 * Shows the my page menu. onCreate inflates the layout, reports the screen to tracking and hands
 * the list view to a NavigationDrawer, which binds the adapter and fills the header. The header is
 * refilled on resume and after login, so it follows the current user state. The activity
 * implements MypageView, whose callbacks are the on...Clicked methods below. Most of them send a
 * tap event and a Google Analytics click event carrying the same action string, then start the
 * target screen. One CompositeSubscription keeps the adapter binding alive until onDestroy.
 */
package jp.co.valvilio.recipe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.analytics.HitBuilders;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.AnalyticsTracker;
import jp.co.valvilio.recipe.domain.entity.TopPagerInfo.TOP_PAGER_ITEM;
import jp.co.valvilio.recipe.presentation.navigation.MypageView;
import jp.co.valvilio.recipe.presentation.navigation.NavigationDrawer;

import rx.subscriptions.CompositeSubscription;

/**
 * マイページ画面
 */
public class MypageActivity extends BaseActivity2 implements MypageView {
    /**
     * Takes the runtime class name, so a subclass logs under its own name, while TAG16 below stays
     * fixed to this class.
     */
    private final String className = getClass().getSimpleName();
    private static final String TAG16 = MypageActivity.class.getSimpleName();

    /**
     * Content root taken from android.R.id.content; every updateHeader call receives it.
     */
    private View rootView; // 親ビュー
    private NavigationDrawer mypagePresenter;

    /**
     * Created with the instance so it exists before onCreate adds the bindAdapter subscription to
     * it; onDestroy ends it.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_mypage);

        rootView = findViewById(android.R.id.content);

        // 画面開始のタグ送信
        setTrackingInfo(getString(R.string.sc_CH_MY_PAGE), AnalyticsTracker.joinWithColon(getString(R.string.sc_PN_MYPAGE_NAVI)));

        // The activity is passed for both constructor arguments, and it is also the MypageView
        // that receives the click callbacks. The presenter must exist before the bindAdapter and
        // updateHeader calls that follow.
        mypagePresenter = new NavigationDrawer(this, this);
        // bindAdapter returns a subscription, and keeping it here lets onDestroy stop the list
        // binding together with the activity.
        subscriptions.add(mypagePresenter.bindAdapter((ListView) findViewById(R.id.mypage_list)));
        // The header is filled here and again in onResume, so on first start it is updated twice.
        mypagePresenter.updateHeader(rootView);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refilling the header each time the screen comes back to the front shows any state that
        // changed while another screen was on top.
        mypagePresenter.updateHeader(rootView);
    }

    @Override
    public void onLoginSuccess(boolean isLoginByFacebook) {
        // super runs first, then the header is redrawn for the logged-in state.
        super.onLoginSuccess(isLoginByFacebook);

        mypagePresenter.updateHeader(rootView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
    }

    @Override
    public void onMenuClicked() {
        // One tap sends two events: sendTapEvent, and a Google Analytics event with category
        // sc_click, the same action string, an empty label and value 1. The menu handlers below
        // repeat this pattern, except login and logout.
        sendTapEvent(getString(R.string.sc_menu_menu));
        AnalyticsApplication.getTracker().send(new HitBuilders.EventBuilder()
                .setCategory(getString(R.string.sc_click))
                .setAction(getString(R.string.sc_menu_menu))
                .setLabel("")
                .setValue(1L)
                .build());
        // HomeActivity builds the Intent itself from a pager item: MENU here, DAYLICIOUS in the
        // next handler.
        startActivity(HomeActivity.createIntent(TOP_PAGER_ITEM.MENU));
    }

    @Override
    public void onDayliciousClicked() {
        sendTapEvent(getString(R.string.sc_menu_daylicious));
        AnalyticsApplication.getTracker().send(new HitBuilders.EventBuilder()
                .setCategory(getString(R.string.sc_click))
                .setAction(getString(R.string.sc_menu_daylicious))
                .setLabel("")
                .setValue(1L).build());
        startActivity(HomeActivity.createIntent(TOP_PAGER_ITEM.DAYLICIOUS));
    }

    @Override
    public void onLoginClicked() {
        // Login sends only the tap event and no Google Analytics event. startLogin is inherited
        // from BaseActivity2.
        sendTapEvent(getString(R.string.sc_menu_login));
        startLogin();
    }

    @Override
    public void onLogoutClicked() {
        // Logout sends no tap or analytics event, only a verbose log line tagged TAG16 and
        // prefixed with the runtime class name.
        Log.v(TAG16, className + ":clickLogout");
        startLogout();
    }

    @Override
    public void onReportClicked() {
        sendTapEvent(getString(R.string.sc_menu_mypage_report));
        AnalyticsApplication.getTracker().send(new HitBuilders.EventBuilder()
                .setCategory(getString(R.string.sc_click))
                .setAction(getString(R.string.sc_menu_mypage_report))
                .setLabel("")
                .setValue(1L)
                .build());
        // The explicit Intent is built on the application context, but startActivity is still
        // called on the activity, so the launch needs no new-task flag.
        startActivity(new Intent(getApplicationContext(), UserStatusActivity.class));
    }

    @Override
    public void onMyRecipeClicked() {
        sendTapEvent(getString(R.string.sc_menu_myrecipe));
        AnalyticsApplication.getTracker().send(new HitBuilders.EventBuilder()
                .setCategory(getString(R.string.sc_click))
                .setAction(getString(R.string.sc_menu_myrecipe))
                .setLabel("")
                .setValue(1L)
                .build());
        // The result screen is configured only through string extras. These literal keys and
        // values must match what UserRecipeResultActivity reads, because no shared constants tie
        // them together.
        Intent intent = new Intent(getApplicationContext(), UserRecipeResultActivity.class);
        intent.putExtra("KEY_SEARCH", "MYRECIPE");
        // KEY_SEARCH2 is sent as an empty string rather than left out, so getString on the
        // receiving side returns "" instead of null.
        intent.putExtra("KEY_SEARCH2", "");

        intent.putExtra("KEY_CATEGORIES", "マイ");
        intent.putExtra("KEY_MODE", "MYRECIPE");
        intent.putExtra("CATALYST1", "Recipelist");
        intent.putExtra("CATALYST2", "Recipelist");
        startActivity(intent);
    }

    @Override
    public void onPostReportListClicked() {
        sendTapEvent(getString(R.string.sc_menu_post_report_list));
        AnalyticsApplication.getTracker().send(new HitBuilders.EventBuilder()
                .setCategory(getString(R.string.sc_click))
                .setAction(getString(R.string.sc_menu_post_report_list))
                .setLabel("")
                .setValue(1L)
                .build());
        startActivity(new Intent(getApplicationContext(), TsukurepoListActivity.class));
    }

    @Override
    public void onEditRecipeClicked() {
        sendTapEvent(getString(R.string.sc_menu_edit_recipe));
        AnalyticsApplication.getTracker().send(new HitBuilders.EventBuilder()
                .setCategory(getString(R.string.sc_click))
                .setAction(getString(R.string.sc_menu_edit_recipe))
                .setLabel("")
                .setValue(1L)
                .build());
        startActivity(new Intent(getApplicationContext(), RecipeEditListActivity.class));
    }

    @Override
    public void onApproveReportClicked() {
        sendTapEvent(getString(R.string.sc_menu_approve_report));
        AnalyticsApplication.getTracker().send(new HitBuilders.EventBuilder()
                .setCategory(getString(R.string.sc_click))
                .setAction(getString(R.string.sc_menu_approve_report))
                .setLabel("")
                .setValue(1L)
                .build());
        startActivity(new Intent(getApplicationContext(), ReceivedReportActivity.class));
    }

    @Override
    public void onMyStampListClicked() {
        sendTapEvent(getString(R.string.sc_menu_my_stamp_list));
        AnalyticsApplication.getTracker().send(new HitBuilders.EventBuilder()
                .setCategory(getString(R.string.sc_click))
                .setAction(getString(R.string.sc_menu_my_stamp_list))
                .setLabel("")
                .setValue(1L)
                .build());
        startActivity(new Intent(getApplicationContext(), MyStampListActivity.class));
    }

    @Override
    public void onGroupAppClicked() {
        sendTapEvent(getString(R.string.sc_menu_group_app));
        AnalyticsApplication.getTracker().send(new HitBuilders.EventBuilder()
                .setCategory(getString(R.string.sc_click))
                .setAction(getString(R.string.sc_menu_group_app))
                .setLabel("")
                .setValue(1L)
                .build());

        startActivity(new Intent(getApplicationContext(), DiscoveryPageActivity.class));
    }

    @Override
    public void onNewsClicked() {
        sendTapEvent(getString(R.string.sc_menu_news));
        AnalyticsApplication.getTracker().send(new HitBuilders.EventBuilder()
                .setCategory(getString(R.string.sc_click))
                .setAction(getString(R.string.sc_menu_news))
                .setLabel("")
                .setValue(1L)
                .build());
        startActivity(new Intent(getApplicationContext(), NewsListActivity.class));
    }

    @Override
    public void onRequestClicked() {
        sendTapEvent(getString(R.string.sc_menu_request));
        AnalyticsApplication.getTracker().send(new HitBuilders.EventBuilder()
                .setCategory(getString(R.string.sc_click))
                .setAction(getString(R.string.sc_menu_request))
                .setLabel("")
                .setValue(1L)
                .build());
        // FeedbackActivity, NotificationSubscriptionActivity and MypageSettingActivity build their
        // own Intents (FeedbackActivity through navigateToMain, the others through createIntent).
        startActivity(FeedbackActivity.createIntent());
    }

    @Override
    public void onSettingClicked() {
        sendTapEvent(getString(R.string.sc_menu_setting));
        AnalyticsApplication.getTracker().send(new HitBuilders.EventBuilder()
                .setCategory(getString(R.string.sc_click))
                .setAction(getString(R.string.sc_menu_setting))
                .setLabel("")
                .setValue(1L)
                .build());
        startActivity(new Intent(getApplicationContext(), SettingsActivity.class));
    }

    @Override
    public void onPrivacyPolicyClicked() {
        sendTapEvent(getString(R.string.sc_menu_privacy_policy));
        AnalyticsApplication.getTracker().send(new HitBuilders.EventBuilder()
                .setCategory(getString(R.string.sc_click))
                .setAction(getString(R.string.sc_menu_privacy_policy))
                .setLabel("")
                .setValue(1L)
                .build());
        startActivity(new Intent(getApplicationContext(), PrivacyPolicyActivity.class));
    }

    @Override
    public void onTermsClicked() {
        sendTapEvent(getString(R.string.sc_menu_terms));
        AnalyticsApplication.getTracker().send(new HitBuilders.EventBuilder()
                .setCategory(getString(R.string.sc_click))
                .setAction(getString(R.string.sc_menu_terms))
                .setLabel("")
                .setValue(1L)
                .build());
        startActivity(new Intent(getApplicationContext(), TermsActivity.class));
    }

    @Override
    public void onNotificationSubscriptionClicked() {
        sendTapEvent(getString(R.string.sc_menu_notification_subscription));
        AnalyticsApplication.getTracker().send(new HitBuilders.EventBuilder()
                .setCategory(getString(R.string.sc_click))
                .setAction(getString(R.string.sc_menu_notification_subscription))
                .setLabel("")
                .setValue(1L)
                .build());
        startActivity(NotificationSubscriptionActivity.createIntent());
    }

    @Override
    public void onMypageSettingClicked() {
        sendTapEvent(getString(R.string.sc_menu_mypage_setting));
        AnalyticsApplication.getTracker().send(new HitBuilders.EventBuilder()
                .setCategory(getString(R.string.sc_click))
                .setAction(getString(R.string.sc_menu_mypage_setting))
                .setLabel("")
                .setValue(1L)
                .build());
        startActivity(MypageSettingActivity.createIntent());
    }
}
