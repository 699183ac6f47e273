/*
 * Base screen for the app's activities. onCreate builds the ad, login and update presenters, and
 * the lifecycle methods then keep the login session in sync, send screen views, and pause, resume
 * or destroy bound ads. Presenters report back through the view callbacks implemented here. Every
 * Rx subscription goes into one CompositeSubscription that onDestroy releases. Screens whose
 * layout has the bottom navigation get the five-tab bar wired in onStart, and a tab tap replaces
 * the current activity stack. Dialog choices are routed by request code, and currentDialog keeps
 * at most one retry or network dialog open at a time.
 */
package jp.co.valvilio.recipe.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.adobe.mobile.Config;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.constants.ActivityRequest;
import jp.co.valvilio.recipe.domain.entity.AdInfo;
import jp.co.valvilio.recipe.domain.logic.user.LoginLogic;
import jp.co.valvilio.recipe.news.LoginIntents;
import jp.co.valvilio.recipe.e.AdjustEvents;
import jp.co.valvilio.recipe.e.AnalyticsTracker;
import jp.co.valvilio.recipe.e.UserSession;
import jp.co.valvilio.recipe.presentation.article.AlertDialogBuilder;
import jp.co.valvilio.recipe.presentation.article.AlertDialogFragment;
import jp.co.valvilio.recipe.presentation.article.AlertDialogListener;
import jp.co.valvilio.recipe.presentation.popularpresenter.common.AdPresenter;
import jp.co.valvilio.recipe.presentation.popularpresenter.common.AdView;
import jp.co.valvilio.recipe.presentation.popularpresenter.common.AppUpdatePresenter;
import jp.co.valvilio.recipe.presentation.popularpresenter.common.LoginPresenter;
import jp.co.valvilio.recipe.presentation.popularpresenter.common.LoginView;
import jp.co.valvilio.recipe.presentation.popularpresenter.common.MessageView;
import jp.co.valvilio.recipe.presentation.popularpresenter.common.UpdateView;
import jp.co.valvilio.recipe.presentation.view.RecipeBottomNavigation;
import jp.co.valvilio.recipe.presentation.view.TabSelectedListener;
import jp.co.valvilio.recipe.util.CommonUtils;
import jp.co.valvilio.recipe.util.NetworkUtils;
import jp.co.valvilio.sdtd.user.LoginManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BaseActivity2 extends AppCompatActivity
        implements AlertDialogListener,
        AdView,
        UpdateView,
        MessageView,
        LoginView,
        TabSelectedListener {

    private static final String TAG = BaseActivity2.class.getSimpleName();
    /**
     * Screen view tracking info. Subclasses set it through setTrackingInfo or
     * setTrackingInfoWithData, and sendScreenView sends it on every onResume.
     */
    public String trackingName;
    public String trackingCategory;
    public HashMap<String, Object> trackingData;

    /**
     * Created in onCreate; onLoginSuccess relies on it already being set.
     */
    public FirebaseAnalytics firebaseAnalytics;
    // Client used to connect to Google Play Services
    public GoogleApiClient googleApiClient;

    /**
     * Static, so all screens share one instance built once per process.
     */
    protected static final com.google.gson.Gson gson = new com.google.gson.Gson();
    /**
     * Non-null while the retry or network dialog opened by showInitializeError or
     * showNetworkErrorDialog is up. Both methods show nothing while it is set, and the dialog
     * callbacks reset it to null.
     */
    protected AlertDialogFragment currentDialog;

    /**
     * Static, so every instance shares one table, built the first time a screen with a tab bar
     * starts. The index in this array is the tab position used by onTabSelected and
     * selectCurrentTab.
     */
    private static BottomTabItem[] tabItems;
    /**
     * The instance of AdPresenter
     */
    private AdPresenter adPresenter;
    /**
     * The instance of LoginPresenter
     */
    private LoginPresenter loginPresenter;
    /**
     * The instance of AppUpdatePresenter
     */
    private AppUpdatePresenter userInfoPresenter;

    /**
     * The instance of ProgressDialog
     */
    private ProgressDialog progressDialog;

    /**
     * The instance of LoginLogic
     */
    private LoginLogic loginLogic;

    /**
     * Ad views handed to bindAd, kept so onPause, onResume and onDestroy can pause, resume and
     * destroy them. Null until the first bind and again after onDestroy.
     */
    private List<com.google.android.gms.ads.doubleclick.PublisherAdView> adViews;

    /**
     * Built with getClass, so log lines carry the concrete subclass name, while TAG always names
     * BaseActivity2.
     */
    private final String logTag = getClass().getSimpleName();

    /**
     * Every presenter and login subscription is added here so that one unsubscribe in onDestroy
     * ends them all.
     */
    protected CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Filled from the NET_WORK_UNSTABLE_FLG extra only when the device is offline at creation.
     */
    private String networkErrorFlag = "";

    /**
     * App indexing values stored by setAppIndexInfo and read by buildAppIndexAction.
     */
    private String actionName;
    private String actionDescription;
    private Uri deepLinkUri;
    private String actionIdentifier;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.v(TAG, logTag + ":onCreate:" + savedInstanceState);
        super.onCreate(savedInstanceState);

        // Each presenter gets this activity as its view, so results arrive through the callback
        // methods below.
        adPresenter = new AdPresenter(this);
        loginPresenter = new LoginPresenter(this);
        userInfoPresenter = new AppUpdatePresenter(this);

        loginLogic = new LoginLogic();

        //check network connect
        if (! isNetworkAvailable()) {
            // Offline here. The intent extra is read because onDialogItemSelected restarts
            // HomeActivity with NET_WORK_UNSTABLE_FLG = NETWORK_ERROR; that home screen then skips
            // the dialog instead of showing it again and looping.
            final Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                this.networkErrorFlag = bundle.getString("NET_WORK_UNSTABLE_FLG");
            }
            // With no extras the flag stays the empty string, which also leads to the dialog being
            // shown.
            if (this.networkErrorFlag == null || !this.networkErrorFlag.equals("NETWORK_ERROR")) {
                this.showNetworkErrorDialog();
            }
        }

        // Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Initialize the GoogleApiClient.
        googleApiClient = new GoogleApiClient.Builder(this).addApi(com.google.android.gms.appindexing.AppIndex.API).build();

    }

    /**
     * Call after setContentView: it needs the toolbar holder and the content view's first child.
     * Without the holder it does nothing.
     */
    public void setupToolBarVisibility() {
        final View toolBarHolder = findViewById(R.id.navigation_tool_bar_holder);
        if (toolBarHolder != null) {
            addKeyboardListener(new ToolBarVisibilityListener(this, toolBarHolder));
        }
    }

    protected void setScreenTitleRes(@DrawableRes int drawableRes, @StringRes int textRes, int imageWidthDp, int imageHeightDp) {
        setScreenTitle(drawableRes, getString(textRes), imageWidthDp, imageHeightDp);
    }

    /**
     * Sizes are given in dp and converted to pixels with CommonUtils.dpToPx. If the layout lacks
     * either the title image or the title text view, nothing changes.
     */
    protected void setScreenTitle(@DrawableRes int drawableRes, String title, int imageWidthDp, int imageHeightDp) {
        final ImageView imageView = (ImageView) findViewById(R.id.screen_title_image);
        final TextView textView = (TextView) findViewById(R.id.screen_title);
        if (imageView != null && textView != null) {
            imageView.setImageResource(drawableRes);
            final ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = CommonUtils.dpToPx(imageWidthDp);
            params.height = CommonUtils.dpToPx(imageHeightDp);
            imageView.setLayoutParams(params);
            textView.setText(title);
        }
    }

    @Override
    protected void onStart() {
        Log.v(TAG, logTag + ":onStart");
        super.onStart();
        // The start is reported after super.onStart, and onStop reports the stop before
        // super.onStop, so the two calls pair up.
        com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).reportActivityStart(this);

        // Tab setup runs only when the layout has the navigation bar. initTabItems must come
        // before selectCurrentTab, because that method indexes tabItems.
        final RecipeBottomNavigation tabLayout = (RecipeBottomNavigation) this.findViewById(R.id.navigation_tool_bar);
        if (tabLayout != null) {
            // This activity implements TabSelectedListener and is passed to setup, which is how
            // taps reach onTabSelected.
            tabLayout.setup(this, this);
            this.initTabItems();
            this.selectCurrentTab();
        }

    }

    @Override
    protected void onStop() {
        Log.v(TAG, logTag + ":onStop");
        com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).reportActivityStop(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Log.v(TAG, logTag + ":onDestroy");
        // Unsubscribing stops pending presenter and login results from reaching this activity
        // after it is destroyed.
        subscriptions.unsubscribe();
        if (this.adViews != null) {
            for (com.google.android.gms.ads.doubleclick.PublisherAdView adView : this.adViews) {
                if (adView != null) {
                    adView.destroy();
                }
            }
            // The list is cleared and nulled so a later lifecycle call finds no destroyed views to
            // touch.
            this.adViews.clear();
            this.adViews = null;
        }
        // Dismisses any progress dialog still open, since it is attached to this activity's
        // window.
        this.hideLoading();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        Log.v(TAG, logTag + ":onPause");
        if (this.adViews != null) {
            for (com.google.android.gms.ads.doubleclick.PublisherAdView adView : this.adViews) {
                if (adView != null) {
                    adView.pause();
                }
            }
        }
        // Adobe lifecycle collection is paused here and restarted in onResume.
        Config.pauseCollectingLifecycleData();

        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.v(TAG, logTag + ":onNewIntent:" + intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        Log.v(TAG, logTag + ":onRestart");
        super.onRestart();
    }

    @Override
    protected void onResume() {
        Log.v(TAG, logTag + ":onResume");
        super.onResume();

        UserSession userSession = UserSession.getInstance();
        //Session
        if (!LoginManager.instance.isLoggedIn()) {
            userSession.clearSession();
        } else if (!userSession.isLoggedIn()) {
            this.subscriptions.add(this.loginPresenter.login(true));
        }
        Config.collectLifecycleData();
        // Runs on every resume, so subclasses must set tracking info before onResume, for example
        // in their onCreate.
        sendScreenView();
        if (this.adViews != null) {
            for (com.google.android.gms.ads.doubleclick.PublisherAdView adView : this.adViews) {
                if (adView != null) {
                    adView.resume();
                }
            }
        }
        // The forced update check runs on each resume except on SplashActivity; a required update
        // comes back through showRequiredUpdate.
        if (!(this instanceof SplashActivity)) {
            this.subscriptions.add(this.userInfoPresenter.checkForceUpdate());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.v(TAG, logTag + ":onActivityResult");

        //Login
        if (requestCode == ActivityRequest.LOGIN.getRequestCode()) {
            // The login screen returned OK, so log in through the presenter with false and let the
            // LoginView callbacks handle the outcome.
            if (resultCode == RESULT_OK) {
                this.subscriptions.add(this.loginPresenter.login(false));
            }
        } else if (requestCode == ActivityRequest.LOGOUT.getRequestCode()) {
            // Logout confirmed: clear the session, restart HomeActivity with CLEAR_TOP and
            // NEW_TASK, and finish this screen, so the user lands on home.
            if (resultCode == RESULT_OK) {
                this.sendTapEvent(getString(R.string.sc_menu_logout));
                UserSession.getInstance().clearSession();
                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        } else if (requestCode == ActivityRequest.USER_REGISTRATION.getRequestCode()) {
            // A completed registration goes straight to onLoginSuccess(false), which logs the
            // login analytics without calling the presenter.
            if (resultCode == RESULT_OK) {
                this.onLoginSuccess(false);
            }
        }

        // Called after the request codes are handled; super still dispatches the result to this
        // activity's fragments.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs once per process because tabItems is static. Five entries, which selectCurrentTab's loop
     * bound relies on.
     */
    private void initTabItems() {
        // The null check keeps the first table for the life of the process. Entries hold only
        // class objects and resource ids, so sharing them keeps no activity alive.
        if (tabItems == null) {
            tabItems = new BottomTabItem[] {
                    new BottomTabItem(HomeActivity.class, R.string.sc_menu_home, R.string.sc_tab1),
                    new BottomTabItem(SearchTopActivity.class, R.string.sc_menu_search, R.string.sc_tab2),
                    new BottomTabItem(LatestSeenActivity.class, R.string.sc_menu_history, R.string.sc_tab3),
                    new BottomTabItem(FavoriteFolderListActivity.class, R.string.sc_menu_favorite, R.string.sc_tab4),
                    new BottomTabItem(MypageActivity.class, R.string.sc_menu_mypage, R.string.sc_tab5),
            };
        }
    }

    private void selectCurrentTab() {
        // select the tab whose activity class matches this activity
        final int selectedTabPosition = 5;
        // Stops at the first tab whose class this activity is an instance of. A screen that
        // matches no tab leaves the selection unchanged.
        for (int pos = 0; pos < selectedTabPosition; pos++) {
            if (tabItems[pos].activityClass.isInstance(this)) {
                ((RecipeBottomNavigation) this.findViewById(R.id.navigation_tool_bar)).selectTab(pos, false);
                break;
            }
        }
    }

    private void startTabActivity(Class activityClass, String eventAction, String eventLabel) {
        // The tap is reported twice: once as a tap action with the tab's title string through
        // AnalyticsTracker, and once as a Google Analytics click event with the tab's label as the
        // action and value 1.
        sendTapEvent(eventAction);
        AnalyticsApplication
                .getAnalyticsTracker()
                .send(new com.google.android.gms.analytics.HitBuilders.EventBuilder()
                        .setCategory(getString(R.string.sc_click))
                        .setAction(eventLabel)
                        .setLabel("")
                        .setValue(1L)
                        .build()
                );
        Intent intent = new Intent(getApplicationContext(), activityClass);
        // NO_ANIMATION makes the switch look like a tab change. finishAffinity then closes this
        // activity and those below it that share its affinity, so repeated tab switches do not
        // pile up screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finishAffinity();
    }

    @Override
    public void onTabSelected(int position) {
        // Tapping the current screen's tab does nothing. position indexes tabItems, so it must be
        // 0 to 4.
        if (! tabItems[position].activityClass.isInstance(this)) {
            final BottomTabItem item = tabItems[position];
            this.startTabActivity(item.activityClass, getString(item.titleRes), getString(item.labelRes));
        }
    }

    /**
     * show retry dialog
     */
    public void showInitializeError() {
        // Shown only when no tracked dialog is open. The RETRY request code routes the choice to
        // onDialogItemSelected or onDialogButtonSelected.
        if (this.currentDialog == null) {

            this.currentDialog = new AlertDialogBuilder(this)
                    .setMessage(R.string.retry_dialog)
                    .setPositiveButton(R.string.retry_btn_text)
                    .setNegativeButton(R.string.cancel_btn_text)
                    .setRequestCode(ActivityRequest.RETRY.getRequestCode())
                    .show();
        }
    }

    /**
     * @return isConnected
     */
    public boolean isNetworkAvailable() {
        return NetworkUtils.isConnected(getApplicationContext());
    }

    /**
     * validate access_token
     */
    public void validateAccessToken() {
        UserSession userSession = UserSession.getInstance();
        // With no token, ask the user to log in unless a tracked dialog is already open. With a
        // token, the check runs on the io scheduler and reports on the main thread to
        // LoginStateObserver, which opens the same dialog on Failed or Error.
        if (userSession.accessToken == null) {
            if (this.currentDialog == null) {
                this.showInvalidLoginDialog();
            }
        } else {
            subscriptions.add(
                    loginLogic.checkAccessToken(userSession.accessToken)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new LoginStateObserver(this))
            );
        }
    }

    /**
     * show login error dialog
     */
    public void showInvalidLoginDialog() {
        // Not cancelable, so it stays until its button opens the login screen. It is not stored in
        // currentDialog, so the guard in validateAccessToken does not see it.
        new AlertDialog.Builder(this)
                .setTitle(R.string.invalid_login_title)
                .setMessage(R.string.invalid_login_message)
                .setPositiveButton(R.string.login_btn_text, new LoginDialogClickListener(this))
                .setCancelable(false)
                .create().show();
    }

    /**
     * show network connect error dialog
     */
    public void showNetworkErrorDialog() {
        if (this.currentDialog == null) {

            // Not cancelable. The HOME request code sends the choice either to
            // onDialogItemSelected, which restarts home with the network flag, or to
            // onDialogButtonSelected, which only finishes this screen.
            this.currentDialog = new AlertDialogBuilder(this)
                    .setMessage(R.string.network_unconnected_return_home_dialog)
                    .setPositiveButton(R.string.ok_btn_text)
                    .setCancelable(false)
                    .setRequestCode(ActivityRequest.HOME.getRequestCode())
                    .show();
        }
    }

    /**
     * start login page
     */
    public void startLogin() {
        Log.v(TAG, logTag + ":startLogin");
        // The result returns to onActivityResult under the LOGIN request code.
        startActivityForResult(
                LoginIntents.buildLoginIntent(this),
                ActivityRequest.LOGIN.getRequestCode()
        );
    }

    /**
     * start logout page
     */
    public void startLogout() {
        Log.v(TAG, logTag + ":startLogout");
        // The result returns under LOGOUT, where RESULT_OK clears the session and restarts home.
        startActivityForResult(
                LoginIntents.buildAccountIntent(this),
                ActivityRequest.LOGOUT.getRequestCode()
        );
    }


    @Override
    public void onDialogItemSelected(int dialogId, int whichButton, Bundle args) {
        // Each branch clears currentDialog so the guarded dialogs can appear again. RETRY re-runs
        // this activity's onStart, which repeats its analytics start report and tab setup.
        if (dialogId == ActivityRequest.RETRY.getRequestCode()) {

            this.currentDialog = null;
            onStart();

        } else if (dialogId == ActivityRequest.HOME.getRequestCode()) {

            // The NET_WORK_UNSTABLE_FLG extra tells the new HomeActivity's onCreate not to reopen
            // the network dialog.
            this.currentDialog = null;
            finish();
            Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
            intent.putExtra("NET_WORK_UNSTABLE_FLG", "NETWORK_ERROR");
            startActivity(intent);

        } else if (dialogId == ActivityRequest.FORCE_UPDATE.getRequestCode()) {

            // The update dialog is never stored in currentDialog, so there is nothing to reset
            // before opening the store.
            openPlayStore();

        }
    }

    @Override
    public void onDialogButtonSelected(int dialogId, Bundle args) {

        // Here RETRY and HOME both just close this screen; any other id, including FORCE_UPDATE,
        // is ignored.
        if (dialogId == ActivityRequest.RETRY.getRequestCode()) {

            this.currentDialog = null;
            finish();

        } else if (dialogId == ActivityRequest.HOME.getRequestCode()) {

            this.currentDialog = null;
            finish();

        }
    }

    @Override
    public void onLoginSuccess(boolean cancel) {
        Log.v(TAG, logTag + ":succeededLogin: " + cancel);

        // Analytics are logged only when cancel is false; with true, nothing happens beyond the
        // log line.
        if (! cancel) {
            final UserSession userSession = UserSession.getInstance();

            // Log Analytics Event : non-cancel..!
            final Bundle bundle = new Bundle();

            // sessionToken is read with Long.parseLong, so it must hold a decimal number that fits
            // in a long, or NumberFormatException is thrown.
            bundle.putLong(getResources().getString(R.string.FA_PARAM_USER_ID), Long.parseLong(userSession.sessionToken));
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
            HashMap<String, Object> items = new HashMap<>();
            items.put (
                    getString(R.string.sc_cdkey_loginEvent),
                    getString(R.string.sc_value_login)
            );
            // The same login is also recorded in AnalyticsTracker and as an Adjust event after the
            // Firebase event.
            AnalyticsTracker.trackAction(items);
            AdjustEvents.trackEventOne();
        }
    }


    @Override
    public void onLoginError(boolean cancel) {
        Log.v(TAG, logTag + ":failedLogin: " + cancel);

        // The server error toast appears only for a non-cancel failure.
        if (! cancel) {
            Toast.makeText(this, getString(R.string.server_err), Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onUnregistered(boolean cancel) {
        Log.v(TAG, logTag + ":unRegisteredLogin: " + cancel);

        // An unregistered user is sent to registration for a result. RESULT_OK there comes back
        // under USER_REGISTRATION and calls onLoginSuccess(false).
        if (! cancel) {
            sendTapEvent(getString(R.string.sc_login_unregistered));
            startActivityForResult(
                    new Intent(getApplicationContext(), UserRegistrationActivity.class),
                    ActivityRequest.USER_REGISTRATION.getRequestCode()
            );
        }
    }

    @Override
    public void onMaintenance(boolean cancel) {
        Log.v(TAG, logTag + ":showMaintenance: " + cancel);

        if (! cancel) {
            // Confirm opens the maintenance screen through MaintenanceDialogClickListener; cancel
            // uses a listener that does nothing.
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setMessage(R.string.mainte_message);
            dialog.setPositiveButton(R.string.confirm_btn_text, new MaintenanceDialogClickListener(this));
            dialog.setNegativeButton(R.string.cancel_btn_text, new NoOpDialogClickListener(this));
            dialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Does nothing when no progress dialog exists. Nulling the field lets the next showLoading
        // create a fresh one.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }

    @Override
    public void showLoading(@StringRes int message) {
        // While a dialog exists, further calls are ignored and the first message stays. The user
        // cannot cancel it, so each showLoading needs a matching hideLoading or showErrorToast.
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setMessage(getString(message));
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }
    }

    /**
     * Shows the progress dialog with the common "loading" message.
     */
    public void showLoading() {
        showLoading(R.string.Mes0001);
    }

    @Override
    public void showErrorToast(@StringRes int res) {
        // Also hides the loading dialog, so an error path both reports the problem and ends the
        // spinner.
        Toast.makeText(this, res, Toast.LENGTH_LONG).show();
        this.hideLoading();
    }

    @Override
    public void showDialog(String message,
                           String positiveButtonLabel,
                           String negativeButtonLabel,
                           DialogInterface.OnClickListener positiveListener,
                           DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(message);
        // A null or empty label leaves that button out, and its listener then goes unused.
        if (!TextUtils.isEmpty(positiveButtonLabel)) {
            dialog.setPositiveButton(positiveButtonLabel, positiveListener);
        }
        if (!TextUtils.isEmpty(negativeButtonLabel)) {
            dialog.setNegativeButton(negativeButtonLabel, negativeListener);
        }

        dialog.show();
    }

    /**
     * Leaves any trackingData set earlier in place.
     */
    public void setTrackingInfo (String trackingName, String trackingCategory) {
        this.trackingName = trackingName;
        this.trackingCategory = trackingCategory;
    }

    /**
     * Stores the map by reference; addTrackingData later changes this same map object.
     */
    public void setTrackingInfoWithData (String trackingName, String trackingCategory, HashMap<String, Object> trackingData) {
        this.trackingName = trackingName;
        this.trackingCategory = trackingCategory;
        this.trackingData =  trackingData;
    }

    /**
     * Merges only when a map was already set through setTrackingInfoWithData and the argument is
     * not null; otherwise nothing happens. Keys already present are overwritten.
     */
    public void addTrackingData (HashMap<String, Object> trackingData) {
        if (this.trackingData != null && trackingData != null) {
            this.trackingData.putAll(trackingData);
        }
    }

    public void sendScreenView() {
        // Both name and category must be non-empty; trackingData may be null.
        if (! TextUtils.isEmpty(this.trackingName) && ! TextUtils.isEmpty(this.trackingCategory)) {
            AnalyticsTracker.trackStateWithData(this.trackingName, this.trackingCategory, this.trackingData);
        }
    }

    public void sendTapEvent (String eventAction) {
        // A single-entry map keyed by the sc_cdkey_tap string, holding the action text.
        HashMap<String, Object> eventData = new HashMap<>();
        eventData.put(
                getString(R.string.sc_cdkey_tap),
                eventAction
        );
        AnalyticsTracker.trackAction(eventData);
    }

    public void loadAdForKey (AdInfo.AdKey key) {
        // The returned subscription joins the shared set; the loaded ad comes back through AdView
        // callbacks such as bindAd.
        this.subscriptions.add(this.adPresenter.loadAd(key));
    }

    @Override
    public void bindAd(AdInfo adInfo, com.google.android.gms.ads.doubleclick.PublisherAdView adView) {
        // The list is created on first use. The contains check stops the same view being stored
        // twice, so each lifecycle call reaches each ad once.
        if (this.adViews == null) {
            this.adViews = new ArrayList<>();
        }
        if (! this.adViews.contains(adView)) {
            this.adViews.add(adView);
        }
    }


    public void showFooterAd(AdInfo adInfo, com.google.android.gms.ads.doubleclick.PublisherAdView adView) {
        // Only keys whose name AdKey.contains accepts are shown, and the layout must include
        // footer_adView. A TRANSPARENT bgColor keeps the container's existing background.
        if (AdInfo.AdKey.contains(adInfo.key.name())) {
            final FrameLayout adContainerView = (FrameLayout) findViewById(R.id.footer_adView);
            if (adInfo.bgColor != Color.TRANSPARENT) {
                adContainerView.setBackgroundColor(adInfo.bgColor);
            }
            adContainerView.addView(adView);
            adContainerView.setVisibility(View.VISIBLE);
        }
    }

    public void showAdWithBottomMargin(AdInfo adInfo, com.google.android.gms.ads.doubleclick.PublisherAdView adView, @IdRes int targetViewId) {
        this.showFooterAd(adInfo, adView);

        // Adds the ad height to the target view's bottom margin so content stays clear of the
        // footer ad. For example, a 50 dp ad adds dpToPx(50) to the current margin. Each call adds
        // it again, and with no ad size the margin is left alone.
        if (adView.getAdSize() != null) {
            final View targetView = findViewById(targetViewId);
            final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) targetView.getLayoutParams();
            params.setMargins(params.leftMargin,
                    params.topMargin,
                    params.rightMargin,
                    params.bottomMargin + CommonUtils.dpToPx(adView.getAdSize().getHeight()));
            targetView.setLayoutParams(params);
        }
    }

    /**
     * Reads the fields stored by setAppIndexInfo, so that method must be called first.
     */
    public com.google.android.gms.appindexing.Action buildAppIndexAction() {
        com.google.android.gms.appindexing.Thing object = new com.google.android.gms.appindexing.Thing.Builder()
                .setName(this.actionName)
                .setDescription(this.actionDescription)
                .setUrl(this.deepLinkUri)
                .build();
        return new com.google.android.gms.appindexing.Action.Builder(this.actionIdentifier)
                .setObject(object)
                .build();
    }

    public void setAppIndexInfo(String actionName, String actionDescription, Uri deepLinkUri, String actionIdentifier) {
        this.actionName = actionName;
        this.actionDescription = actionDescription;
        this.deepLinkUri = deepLinkUri;
        this.actionIdentifier = actionIdentifier;
    }

    protected final void addKeyboardListener(VisibilityChangeListener listener) {
        // Listens on the first child of the content frame. Before setContentView that child is
        // missing, and no listener is added.
        final View contentView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        if (contentView != null) {
            contentView.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new KeyboardVisibilityDetector(this, contentView, listener));
        }
    }

    @Override
    public void showRequiredUpdate(String info) {
        // Not cancelable and not tracked in currentDialog. Its FORCE_UPDATE request code sends the
        // choice to onDialogItemSelected, which opens the store.
        final AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.setMessage(this.getUpdateMessage(info))
                .setPositiveButton(R.string.update_btn_text)
                .setRequestCode(ActivityRequest.FORCE_UPDATE.getRequestCode())
                .setCancelable(false)
                .show();
    }

    protected void openPlayStore() {
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=jp.co.valvilio.recipe"));
        // The store app's market URI is tried first. If no activity handles it,
        // ActivityNotFoundException triggers the fallback to the store web page.
        try {
            this.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            this.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=jp.co.valvilio.recipe")));
        }
    }

    protected String getUpdateMessage(String data) {
        // Blank or missing server text falls back to the default update message.
        return (CommonUtils.isBlank(data)? this.getString(R.string.update_suggest) : data);
    }

    /**
     * Height follows the computed width, not the screen height. For example, widthPixels 1080 with
     * ratios 0.5 and 0.75 gives width 540 and height 405. The params are changed in place and
     * returned without setLayoutParams, so the caller applies them.
     */
    public ViewGroup.LayoutParams setViewSizeByScreenRatio(View view, double widthRatio, double heightRatio) {
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = (int) (metrics.widthPixels * widthRatio);
        params.height = (int) (params.width * heightRatio);
        return params;
    }

    public SpannableString linkifyRecipeIds(String body, int colorResId) {
        SpannableString result;
        // A null or empty body yields an empty SpannableString with no regex work.
        if (TextUtils.isEmpty(body)) {
            result = new SpannableString("");
        } else {
            Pattern pattern = Pattern.compile(getString(R.string.recipe_id_regex));
            SpannableString link = new SpannableString(body);
            Matcher matcher = pattern.matcher(body);
            String recipeId;
            // Each match of the resource regex gets one RecipeLinkSpan carrying the matched text
            // as its id. INCLUSIVE_INCLUSIVE lets the span grow over text inserted at either edge.
            while (matcher.find()) {
                recipeId = matcher.group();
                int matchingRangeStart = matcher.start();
                int matchingRangeEnd = matcher.end();
                link.setSpan(new RecipeLinkSpan(this, recipeId, colorResId), matchingRangeStart, matchingRangeEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            result = link;
        }
        return result;
    }


}
