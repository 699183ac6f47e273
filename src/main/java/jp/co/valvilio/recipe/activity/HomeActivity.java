/*
 * Runs the top screen, a ViewPager of tabs under a sliding tab strip. onCreate picks the first tab
 * from the intent, falling back to PICKUP, settles the popular-contents type, builds the pager and
 * tabs, and tracks the first page. It then asks the presenter either to force the review promotion
 * or to choose other home content. The presenter calls back through the HomeView methods to show
 * the review, push-setting, login-promotion or network-error dialogs. Any touchListener set from
 * outside hears each first touch-down before normal dispatch.
 */
package jp.co.valvilio.recipe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;

import java.io.Serializable;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.activity.review.ReviewTopDialog;
import jp.co.valvilio.recipe.constants.ActivityRequest;
import jp.co.valvilio.recipe.domain.entity.AdInfo;
import jp.co.valvilio.recipe.domain.entity.AdInfo.AdKey;
import jp.co.valvilio.recipe.domain.entity.PushSettingGuideInfo;
import jp.co.valvilio.recipe.domain.entity.TopPagerInfo.TOP_PAGER_ITEM;
import jp.co.valvilio.recipe.domain.entity.review.AndroidReviewInfo;
import jp.co.valvilio.recipe.e.AnalyticsTracker;
import jp.co.valvilio.recipe.presentation.adapter.MenuThemeListener;
import jp.co.valvilio.recipe.presentation.adapter.TopPagerAdapter;
import jp.co.valvilio.recipe.presentation.article.AlertDialogBuilder;
import jp.co.valvilio.recipe.presentation.article.PopularContentsType;
import jp.co.valvilio.recipe.presentation.home2.HomeContentPresenter;
import jp.co.valvilio.recipe.presentation.home2.HomeView;

import rx.subscriptions.CompositeSubscription;

/**
 * TOP画面
 *
 *
 * レシピサービスのトップアクティビティです。
 */
public class HomeActivity extends RecipeBaseActivity implements MenuThemeListener, HomeView {
    /**
     * Each tag is the simple name of a dialog class and is used as the fragment tag when that
     * dialog is shown.
     */
    private static final String reviewTag = ReviewTopDialog.class.getSimpleName();

    private static final String pushSettingGuideTag = PushSettingGuideDialog.class.getSimpleName();
    private static final String updateDialogTag = LoginPromotionDialogFragment.class.getSimpleName();

    ViewPager viewPager;

    private TopPagerAdapter pagerAdapter;

    private PopularContentsType popularContentsItem;

    /**
     * Display size in pixels, filled from the default display's metrics near the end of onCreate;
     * zero before that.
     */
    public int screenWidth;
    public int screenHeight;

    public Callback touchListener;

    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Sets only the starting tab, so the popular-contents type then comes from the presenter.
     */
    public static Intent createIntent(TOP_PAGER_ITEM topPagerItem) {
        Intent intent = new Intent(AnalyticsApplication.getAppContext(), HomeActivity.class);
        intent.putExtra("topPagerItem", topPagerItem);
        return intent;
    }

    /**
     * Forces the POPULAR tab, because onCreate reads popularContentsItem only when the starting
     * tab is POPULAR.
     */
    public static Intent createTabIntent(PopularContentsType popularContentsItem) {
        Intent intent = new Intent(AnalyticsApplication.getAppContext(), HomeActivity.class);
        intent.putExtra("topPagerItem", TOP_PAGER_ITEM.POPULAR);
        intent.putExtra("popularContentsItem", popularContentsItem);
        return intent;
    }

    /**
     * Carries no tab, so onCreate opens PICKUP and then forces the review promotion instead of the
     * usual home content.
     */
    public static Intent createReviewIntent() {
        Intent intent = new Intent(AnalyticsApplication.getAppContext(), HomeActivity.class);
        intent.putExtra("shouldForceShowReviewTopDialog", true);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_home);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        loadAdForKey(AdKey.HOME_ANCHOR);

        Serializable item = getIntent().getSerializableExtra("topPagerItem");
        TOP_PAGER_ITEM topPagerItem;
        // A missing extra is null and fails instanceof, as does a value of another type, so both
        // fall back to PICKUP.
        if (item instanceof TOP_PAGER_ITEM) {
            topPagerItem = (TOP_PAGER_ITEM) item;
        } else {
            topPagerItem = TOP_PAGER_ITEM.PICKUP;
        }

        // popularContentsがある場合
        if (topPagerItem == TOP_PAGER_ITEM.POPULAR) {
            item = getIntent().getSerializableExtra("popularContentsItem");
            // Same guard; if the extra is absent or of another type, the field stays null and the
            // presenter's type is used below.
            if (item instanceof PopularContentsType) {
                popularContentsItem = (PopularContentsType) item;
            }
        }

        HomeContentPresenter presenter = new HomeContentPresenter(this);
        // A type given by the intent is handed to the presenter; otherwise the presenter's value
        // is converted with valueOf.
        if (popularContentsItem == null) {
            popularContentsItem = PopularContentsType.valueOf(presenter.getPopularContentsType());
        } else {
            presenter.setPopularContentsType(popularContentsItem);
        }

        // popularContentsItem must be settled before this point. The adapter receives it, and
        // trackPageByType reads its prefixRes for the POPULAR tab.
        pagerAdapter = new TopPagerAdapter(this, getSupportFragmentManager(), popularContentsItem);
        viewPager = (ViewPager) findViewById(R.id.top_view_pager);
        assert viewPager != null;
        viewPager.setAdapter(pagerAdapter);

        PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) findViewById(R.id.top_view_pager_tab_strip);
        assert tabStrip != null;
        tabStrip.setViewPager(viewPager);
        LinearLayout tabsContainer = (LinearLayout) tabStrip.getChildAt(0);
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // WRAP_CONTENT width with weight 1 on every tab shares the strip's spare width equally
            // among the tabs.
            tab.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }

        // false jumps to the tab without the scroll animation.
        viewPager.setCurrentItem(topPagerItem.getFragmentType(), false);
        // トラッキング
        trackPageByType(topPagerItem.getFragmentType());
        // Added after setCurrentItem, so it does not hear the first selection, which is why
        // trackPageByType is called by hand just above.
        viewPager.addOnPageChangeListener(new HomePageChangeListener(this));

        // 画面サイズをコードで取得
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        subscriptions.add(com.jakewharton.rxbinding.view.RxView.clicks(findViewById(R.id.searchActivator))
                .subscribe(new HomeRefreshAction(this)));

        // レビュープロモーションを先に判断
        if (getIntent().getBooleanExtra("shouldForceShowReviewTopDialog", false)) {
            //レビュープロモーションを表示をする
            subscriptions.add(presenter.forcePromoteReview());
        } else {
            // Without the review flag, the presenter decides which home content to present; its
            // subscription joins the composite ended in onDestroy.
            subscriptions.add(presenter.showHomePresentableContent());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks the framework to prepare the options menu again each time the screen returns.
        invalidateOptionsMenu();
    }

    @Override
    protected void onDestroy() {
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    public void openSearchTop() {
        startActivity(new Intent(getApplicationContext(), SearchTopActivity.class));
    }

    public void setPopularContents(PopularContentsType popularContents) {
        // The field is updated as well, so later POPULAR tracking uses the new type's prefixRes.
        this.popularContentsItem = popularContents;
        pagerAdapter.setListener(popularContents);
    }

    @Override
    public void showNetworkErrorDialog() {
        // Only one network dialog is shown at a time. The field is cleared when the HOME request
        // code answers in onDialogItemSelected.
        if (currentDialog == null) {
            currentDialog = new AlertDialogBuilder(this)
                    .setMessage(R.string.network_unconnected_dialog)
                    .setPositiveButton(R.string.ok_btn_text)
                    .setCancelable(false)
                    .setRequestCode(ActivityRequest.HOME.getRequestCode()).show();
        }
    }

    @Override
    public void onDialogItemSelected(int requestCode, int which, Bundle args) {
        if (requestCode == ActivityRequest.HOME.getRequestCode()) {
            currentDialog = null;
        }
        else if(requestCode == ActivityRequest.FORCE_UPDATE.getRequestCode()){
            // A FORCE_UPDATE answer calls openPlayStore; any other request code is ignored here.
            openPlayStore();
        }
    }

    @Override
    public void onMenuThemeClick(Long menuId, Long menuThemeId) {
        sendTapEvent(getString(R.string.sc_menu_detail_tap, getString(R.string.sc_menu_top)));
        startActivity(MenuDetailActivity.createIntent(menuId, menuThemeId));
    }

    @Override
    public void onShowMoreClick() {
        // Only tracks the tap; nothing is opened here.
        sendTapEvent(getString(R.string.sc_menu_theme_more_tap, getString(R.string.sc_menu_top)));
    }

    @Override
    public void showReviewPromotion(AndroidReviewInfo info) {
        FragmentManager fm = getSupportFragmentManager();
        DialogFragment fragment = ReviewTopDialog.newInstance(info);
        fragment.show(fm, reviewTag);
    }

    @Override
    public void showPushSettingGuide(PushSettingGuideInfo info, Boolean status) {
        DialogFragment fragment = PushSettingGuideDialog.newInstance(info, status);
        fragment.show(getSupportFragmentManager(), pushSettingGuideTag);
    }

    @Override
    public void showLogInPromotion(Boolean status) {
        DialogFragment fragment = LoginPromotionDialogFragment.newInstance(status);
        fragment.show(getSupportFragmentManager(), updateDialogTag);
    }

    void trackPageByType(int pagerItem) {
        // Compares the page index with each tab's fragment type, and an index that matches none
        // sets no tracking info. For the POPULAR tab, the page name is formatted with the string
        // of popularContentsItem.prefixRes, so that field must be set before this runs.
        if (pagerItem == TOP_PAGER_ITEM.PICKUP.getFragmentType()) {
            setTrackingInfo(getString(R.string.sc_CH_HOME), AnalyticsTracker.joinWithColon(getString(R.string.sc_PN_HOME_PICKUP)));
        } else if (pagerItem == TOP_PAGER_ITEM.POPULAR.getFragmentType()) {
            setTrackingInfo(getString(R.string.sc_CH_POPULAR), AnalyticsTracker.joinWithColon(getString(R.string.sc_PN_HOME_POPULAR, getString(popularContentsItem.prefixRes))));
        } else if (pagerItem == TOP_PAGER_ITEM.CATEGORY.getFragmentType()) {
            setTrackingInfo(getString(R.string.sc_CH_CATEGORY), AnalyticsTracker.joinWithColon(getString(R.string.sc_PN_HOME_CATEGORY)));
        } else if (pagerItem == TOP_PAGER_ITEM.MENU.getFragmentType()) {
            setTrackingInfo(getString(R.string.sc_CH_MENU), AnalyticsTracker.joinWithColon(getString(R.string.sc_PN_HOME_MENU)));
        } else if (pagerItem == TOP_PAGER_ITEM.DAYLICIOUS.getFragmentType()) {
            setTrackingInfo(getString(R.string.sc_CH_NEWS), AnalyticsTracker.joinWithColon(getString(R.string.sc_PN_HOME_DAYLICIOUS)));
        }
    }

    /**
     * Colours the tab titles: the current page's in C10, the others in C17.
     */
    void updateTabs() {
        // Looks the strip up again and, as onCreate does, treats its first child as the tab
        // container; each tab's colour follows viewPager's current item at call time.
        LinearLayout tabsContainer = (LinearLayout) ((PagerSlidingTabStrip) findViewById(R.id.top_view_pager_tab_strip)).getChildAt(0);
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(ContextCompat.getColor(this,
                    i == viewPager.getCurrentItem() ? R.color.C10 : R.color.C17));
        }
    }

    public void setTouchListener(Callback listener) {
        touchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getAction equals ACTION_DOWN only for the first finger, so later fingers and moves do
        // not fire the callback; the event still goes on to super and is never consumed here.
        if (touchListener != null && ev.getAction() == MotionEvent.ACTION_DOWN){
            touchListener.execute();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void bindAd(AdInfo adInfo, com.google.android.gms.ads.doubleclick.PublisherAdView adView) {
        super.bindAd(adInfo, adView);
        // After the base class binds the ad, the same ad and view are also passed to showFooterAd.
        showFooterAd(adInfo, adView);
    }
}
