/*
 * Shows one recipe category: a tab bar that filters by menu-theme status, plus a RecyclerView
 * holding the category's sub-categories, an ad slot, a page header and menu themes. Loading runs
 * as a chain through MenuThemePresenter, keyed by ListRequestType ordinals. The INIT category load
 * reports through showResult, which sets the title, and then onLoadCompleted starts the
 * GET_INIT_PAGE theme list, whose result builds the page in showCategoryPage. A tab change runs
 * changeStatus, which reloads with RESET_INIT_PAGE, and extra pages arrive as
 * GET_CATEGORY_THEME_LIST and are appended. A failure on the first two steps closes the screen,
 * while later failures only show a toast.
 */
package jp.co.valvilio.recipe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.AdInfo;
import jp.co.valvilio.recipe.domain.entity.menu.MenuThemeListItem;
import jp.co.valvilio.recipe.domain.values.MenuThemeStatus;
import jp.co.valvilio.recipe.e.AnalyticsTracker;
import jp.co.valvilio.recipe.infrastructure.entity.net.CategoryEntity;
import jp.co.valvilio.recipe.presentation.adapter.EndlessScrollListener;
import jp.co.valvilio.recipe.presentation.adapter.MenuThemeActionListener;
import jp.co.valvilio.recipe.presentation.adapter.MenuThemeAdapter;
import jp.co.valvilio.recipe.presentation.menutheme.MenuThemePage;
import jp.co.valvilio.recipe.presentation.menutheme.MenuThemePresenter;
import jp.co.valvilio.recipe.presentation.menutheme.MenuThemeView;

import rx.subscriptions.CompositeSubscription;

/**
 * A page to show
 * - recipe list of selected tab
 * - category info
 */
public class MenuCategoryActivity extends RecipeBaseActivity implements MenuThemeActionListener, MenuThemeView {

    private static final String TAG = MenuCategoryActivity.class.getSimpleName();

    MenuThemePresenter presenter;

    private MenuThemeAdapter adapter;

    private EndlessScrollListener scrollListener;

    private TabLayout tabLayout;

    private RecyclerView recyclerView;

    private View emptyLayout;

    private TextView emptyText;

    private ImageView titleImage;

    /**
     * Status filter in use; null stands for the "all" tab.
     */
    MenuThemeStatus currentStatus;

    String categoryCode;

    /**
     * Set by the INIT result and later used to title the theme page; it stays null until the INIT
     * result arrives.
     */
    private CategoryEntity.Category category;

    /**
     * Analytics label string, passed as the format argument to every tap event on this screen.
     */
    private String categoryName;

    CompositeSubscription subscriptions = new CompositeSubscription();

    public static Intent createIntent(String categoryCode) {
        // The extra key must match the one read back in onCreate.
        Intent intent = new Intent(AnalyticsApplication.getAppContext(), MenuCategoryActivity.class);
        intent.putExtra("CATEGORY_CODE", categoryCode);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_menu_category);
        Bundle extras = getIntent().getExtras();
        // Without extras the activity finishes at once, leaving the presenter and views null;
        // releaseList's null checks keep onDestroy working in that case.
        if (extras == null) {
            showLoadErrorAndFinish();
        } else {
            categoryCode = extras.getString("CATEGORY_CODE");
            presenter = new MenuThemePresenter(this);

            bindViews();
            // The starting filter comes from the presenter, so the screen can open on a status
            // other than "all".
            currentStatus = presenter.getMenuThemeStatus();
            TabLayout.Tab selectedTab = tabLayout.newTab();
            selectedTab.setText(getString(R.string.menu_theme_tab_title_all));
            selectedTab.setTag(null);
            // Tabs are added unselected so that exactly one is selected afterwards. The "all" tab
            // has a null tag and is the default, and it is replaced by whichever status tab equals
            // currentStatus.
            tabLayout.addTab(selectedTab, false);
            for (MenuThemeStatus status : MenuThemeStatus.values()) {
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setText(status.getStatusTitle(this));
                tab.setTag(status);
                tabLayout.addTab(tab, false);
                if (status.equals(currentStatus)) {
                    selectedTab = tab;
                }
            }
            // The tab is selected before the listener is attached, so the initial selection does
            // not fire a tab change and reload.
            selectedTab.select();
            tabLayout.setOnTabSelectedListener(new MenuCategoryTabSelectedListener(this));

            adapter = new MenuThemeAdapter(this, new ArrayList<>());
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
            scrollListener = new MenuCategoryEndlessScrollListener(this, recyclerView.getLayoutManager());
            recyclerView.addOnScrollListener(scrollListener);
            titleImage.setOnClickListener(new MenuCategoryBackClickListener(this));

            emptyText.setText(R.string.menu_theme_result_none);

            // Tracking is set before the first load using the initial status; isMoreLoaded is
            // false here.
            trackScreen(currentStatus, false);
            categoryName = getString(R.string.sc_menu_category);

            showLoading(R.string.Mes0001);// show loading
            // Starts the load chain; the theme list is requested only after this category load
            // completes, in onLoadCompleted.
            this.subscriptions.add(presenter.loadCategory(ListRequestType.INIT.ordinal(), categoryCode));
            loadAdForKey(AdInfo.AdKey.KONDATE_LIST_BANNER);
            loadAdForKey(AdInfo.AdKey.KONDATE_LIST_ANCHOR);
        }
    }

    @Override
    protected void onDestroy() {
        releaseList();
        this.subscriptions.unsubscribe();
        super.onDestroy();
    }

    private void releaseList() {
        // The RecyclerView is detached from its adapter before both are dropped, and each step is
        // skipped when onCreate finished early and they were never created.
        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(null);
            this.recyclerView = null;
        }
        if (this.adapter != null) {
            this.adapter.clear();
            this.adapter = null;
        }
    }

    private void bindViews() {
        this.tabLayout = (TabLayout) findViewById(R.id.menu_category_tab);
        this.recyclerView = (RecyclerView) findViewById(R.id.menu_theme_list_view);
        this.emptyLayout = findViewById(R.id.layout_result_none);
        this.emptyText = (TextView) findViewById(R.id.result_none_text);
        this.titleImage = (ImageView) findViewById(R.id.screen_title_image);
    }

    @Override
    public void showError(int requestType, Throwable e) {
        // The loading indicator is hidden for every failure, including request types that neither
        // finish the screen nor show a toast.
        hideLoading();
        if (requestType == ListRequestType.INIT.ordinal() ||
                requestType == ListRequestType.GET_INIT_PAGE.ordinal()) {
            showLoadErrorAndFinish();
        } else if (requestType == ListRequestType.RESET_INIT_PAGE.ordinal() ||
                requestType == ListRequestType.GET_CATEGORY_THEME_LIST.ordinal()){
            showErrorToast(R.string.menu_category_get_error);
        }
    }

    @Override
    public void showResult(int requestType, Object data) {
        // Casts data according to the request type: INIT gives a CategoryEntity.Category, the two
        // page types give a MenuThemePage, and GET_CATEGORY_THEME_LIST gives a list of
        // MenuThemeListItem.
        if (requestType == ListRequestType.INIT.ordinal()) {
            category = (CategoryEntity.Category) data;
            setScreenTitle(R.drawable.arrow_back_o,
                    getString(R.string.menu_category_title, category.category_name),
                    16, 16);

        } else if (requestType == ListRequestType.GET_INIT_PAGE.ordinal() ||
                requestType == ListRequestType.RESET_INIT_PAGE.ordinal()) {
            MenuThemePage page = (MenuThemePage) data;
            // Uses the category name as the page title once the INIT result has set category.
            if (category != null) {
                page.pageInfo.title = category.category_name;
            }
            showCategoryPage(page);

        } else if (requestType == ListRequestType.GET_CATEGORY_THEME_LIST.ordinal()) {
            showThemeList((List<MenuThemeListItem>) data);
        }
    }

    @Override
    public void onLoadCompleted(int requestType, Object data) {
        // Chains the steps: a completed INIT starts the first theme-list load with the current
        // status, and a completed page load hides the loading indicator.
        if (requestType == ListRequestType.INIT.ordinal()) {
            this.subscriptions.add(presenter.loadMenuThemeList(ListRequestType.GET_INIT_PAGE.ordinal(), categoryCode, currentStatus, false));
        } else if (requestType == ListRequestType.GET_INIT_PAGE.ordinal() ||
                requestType == ListRequestType.RESET_INIT_PAGE.ordinal()) {
            hideLoading();
        }
    }

    public void showThemeList(List<MenuThemeListItem> datas) {
        // Null or empty pages add nothing and send no screen view.
        if (datas != null && !datas.isEmpty()) {
            sendScreenView();
            adapter.addAll(datas);
        }
    }

    public void showCategoryPage (MenuThemePage page) {
        this.adapter.collapse();

        // Builds the mixed row list in order: category holder, the "AdView" marker string, the
        // page header, then the themes. The first two are added only when there are
        // sub-categories. For example, 2 sub-categories and 3 themes give 6 rows, while no
        // sub-categories and no themes give only the header, with the empty layout shown.
        final List factory = new ArrayList<>();
        if (!page.categoryHolder.categoryList.isEmpty()) {
            factory.add(page.categoryHolder);
            factory.add("AdView");
        }
        factory.add(page.pageInfo);

        if (page.menuThemeList.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            factory.addAll(page.menuThemeList);
        }
        adapter.addAll(factory);

    }

    void changeStatus(MenuThemeStatus status) {
        // reload
        this.adapter.collapse();
        // Resets the endless scroll listener so that paging starts again for the new status.
        this.scrollListener.reset();
        this.currentStatus = status;
        trackScreen(this.currentStatus, false);
        // Reloads with RESET_INIT_PAGE, so a failure here shows a toast and keeps the screen open
        // instead of finishing it.
        this.subscriptions.add(presenter.loadMenuThemeList(ListRequestType.RESET_INIT_PAGE.ordinal(), categoryCode, currentStatus, true));
        sendScreenView();
    }

    public void showLoadErrorAndFinish() {
        // Finish if you could not get category data.
        showErrorToast(R.string.menu_category_get_error);
        finish();
    }

    @Override
    public void onMenuThemeClicked(Long menuId, Long dishNumber) {
        sendTapEvent(getString(R.string.sc_menu_detail_tap, categoryName));
        startActivity(MenuDetailActivity.createIntent(menuId, dishNumber));
    }

    @Override
    public void onCategorySelected(String categoryCode) {
        sendTapEvent(getString(R.string.sc_menu_category_tap, categoryName));
        startActivity(createIntent(categoryCode));
    }

    @Override
    public void onExpandToggled(boolean expanded) {
        sendTapEvent(getString(expanded ? R.string.sc_menu_close_tap : R.string.sc_menu_more_tap, categoryName));
    }

    @Override
    public void bindAd(AdInfo adInfo, com.google.android.gms.ads.doubleclick.PublisherAdView adView) {
        super.bindAd(adInfo, adView);
        // The banner is handed to the adapter and the list is refreshed so that it can be drawn in
        // the list; the anchor ad is placed on the coordinator with a bottom margin. Other keys
        // get only the base handling.
        switch (adInfo.key) {
            case KONDATE_LIST_BANNER:
                adapter.adView = adView;
                adapter.notifyDataSetChanged();
                break;
            case KONDATE_LIST_ANCHOR:
                showAdWithBottomMargin(adInfo, adView, R.id.menu_category_coordinator);
                break;
        }
    }

    /**
     * Tracking Infomation を設定
     * @param status MenuThemeStatus
     * @param isMoreLoaded 追加読み込みか否か
     */
    protected void trackScreen(MenuThemeStatus status, boolean isMoreLoaded){
        String subCategoryName = null;
        // Maps null to the "all" name and EASY, ECONOMY and NUTRITIOUS to their own names, each
        // joined with the category-list name; any other status leaves the name null.
        if (status == null) {
            subCategoryName = AnalyticsTracker.joinWithColon(new String[]{
                    getString(R.string.sc_PN_MENU_CATEGORY_LIST),
                    getString(R.string.sc_PN_STATUS_ALL)});
        } else if (MenuThemeStatus.EASY.equals(status)) {
            subCategoryName = AnalyticsTracker.joinWithColon(new String[]{
                    getString(R.string.sc_PN_MENU_CATEGORY_LIST),
                    getString(R.string.sc_PN_MENU_STATUS_EASY)});
        } else if (MenuThemeStatus.ECONOMY.equals(status)) {
            subCategoryName = AnalyticsTracker.joinWithColon(new String[]{
                    getString(R.string.sc_PN_MENU_CATEGORY_LIST),
                    getString(R.string.sc_PN_MENU_STATUS_ECONOMY)});
        } else if (MenuThemeStatus.NUTRITIOUS.equals(status)) {
            subCategoryName = AnalyticsTracker.joinWithColon(new String[]{
                    getString(R.string.sc_PN_MENU_CATEGORY_LIST),
                    getString(R.string.sc_PN_MENU_STATUS_NUTRITIOUS)});
        }

        // Follow-on loads add the "more" suffix to the page name.
        if (isMoreLoaded) {
            subCategoryName = subCategoryName + getString(R.string.sc_PN_MENU_MORE);
        }

        setTrackingInfo(getString(R.string.sc_CH_MENU), subCategoryName);
    }
}
