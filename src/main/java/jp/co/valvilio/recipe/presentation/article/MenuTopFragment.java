/*
 * Shows the menu top screen, with a banner ad, a list of menu themes and one labelled category
 * list per group. On attach it creates a presenter bound to this view. onCreateView inflates the
 * layout and requests the ad. It then sets up the theme list with an empty adapter and starts the
 * load, whose subscription is kept so onDestroy can end it. The presenter delivers the data back
 * through showMenuTop, and the ad arrives separately through bindAd.
 */
package jp.co.valvilio.recipe.presentation.article;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.activity.HomeActivity;
import jp.co.valvilio.recipe.domain.dto.menu.MenuTopDto;
import jp.co.valvilio.recipe.domain.entity.AdInfo;
import jp.co.valvilio.recipe.domain.entity.AdInfo.AdKey;
import jp.co.valvilio.recipe.domain.entity.CategoryListItem;
import jp.co.valvilio.recipe.domain.entity.menu.MenuThemeListItem;
import jp.co.valvilio.recipe.presentation.adapter.CategoryAdapter;
import jp.co.valvilio.recipe.presentation.adapter.MenuThemeLimitAdapter;
import jp.co.valvilio.recipe.presentation.menutop.MenuTopPresenter;
import jp.co.valvilio.recipe.presentation.menutop.MenuTopView;
import jp.co.valvilio.recipe.util.CommonUtils;

import rx.subscriptions.CompositeSubscription;

public class MenuTopFragment extends BaseFragment implements MenuTopView {
    /**
     * Host activity, used as the context for inflating views and building adapters.
     */
    private transient HomeActivity homeActivity;
    private MenuTopPresenter presenter;

    private LinearLayout   menuTopLayout;
    private RecyclerView   themeListView;
    private View           rootView;
    private MenuThemeLimitAdapter themeAdapter;
    private LinearLayout   categoryArea;

    /**
     * Holds the loads started in bindList so onDestroy can unsubscribe them together.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is read from getActivity rather than the context argument, and any host other
        // than HomeActivity makes attaching fail at once.
        FragmentActivity ctx = getActivity();
        if (ctx instanceof HomeActivity) {
            homeActivity = (HomeActivity) ctx;
        } else {
            throw new ClassCastException("onAttach is not HomeActivity");
        }
        // Created here, before onCreateView, because bindList calls presenter.loadMenuTop.
        presenter = new MenuTopPresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // rootView must be set before the ad is requested, since bindAd looks up the ad container
        // inside it.
        rootView = inflater.inflate(R.layout.fragment_layout_home_menu, null, false);

        loadAd(AdKey.KONDATE_TOP_BANNER);

        menuTopLayout = (LinearLayout) rootView.findViewById(R.id.layout_menu_top);
        themeListView = (RecyclerView) rootView.findViewById(R.id.menu_theme_list_view);
        categoryArea = (LinearLayout)rootView.findViewById(R.id.menu_category_area);
        // Starts with no items; showMenuTop fills it once the load completes.
        themeAdapter = new MenuThemeLimitAdapter(
                homeActivity,
                new ArrayList<MenuThemeListItem>(),
                3
        );
        themeListView.setLayoutManager(new LinearLayoutManager(homeActivity));
        // Relies on themeListView and themeAdapter having been assigned just above.
        bindList();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Detaches the theme adapter and drops the view references before unsubscribing the
        // pending loads.
        releaseViews();
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    /**
     * The null checks let this run even when onCreateView never ran or the references were already
     * cleared.
     */
    private void releaseViews() {
        if (themeListView != null) {
            themeListView.setAdapter(null);
            themeListView = null;
        }
        if (themeAdapter != null) {
            themeAdapter.clear();
            themeAdapter = null;
        }
    }

    /**
     * 画面の表示内容を取得する
     */
    protected void bindList() {
        themeListView.setAdapter(themeAdapter);
        // Nested scrolling is turned off so this list does not scroll on its own inside the
        // screen's scrolling layout.
        themeListView.setNestedScrollingEnabled(false);

        // MenuTopを読み込む
        subscriptions.add(presenter.loadMenuTop());
    }

    @Override
    public void showMenuTop(MenuTopDto menuTopDto) {
        // Themes are replaced on each call, but categories are added to categoryArea without
        // removing boxes from earlier calls.
        setThemes(menuTopDto.menuThemeListItems);
        addCategories(menuTopDto.menuCategoryMap);

        menuTopLayout.requestFocus();
    }


    private void setThemes(List<MenuThemeListItem> themes) {
        // Clearing first means only the given themes remain in the adapter.
        themeAdapter.clear();
        themeAdapter.setItems(themes);
    }

    private void addCategories(Map<String, List<CategoryListItem>> categoryMap) {

        // Builds one box per map entry, in the map's own iteration order, with the key as the
        // label and the value as its list.
        for (Map.Entry<String, List<CategoryListItem>> categoryParent : categoryMap.entrySet()) {
            // box
            View item = LayoutInflater.from(homeActivity).inflate(
                    R.layout.parts_layout_category_label,
                    categoryArea,
                    false);
            // Inflating against categoryArea with attach false gives the item layout params, so
            // this cast has a value. Only the bottom margin is changed, to 13dp, and the other
            // margins keep their values from the layout.
            ViewGroup.MarginLayoutParams paramIcon = (ViewGroup.MarginLayoutParams) item.getLayoutParams();
            paramIcon.setMargins(paramIcon.leftMargin, paramIcon.topMargin, paramIcon.rightMargin, CommonUtils.dpToPx(13));
            item.setLayoutParams(paramIcon);

            // title
            ((TextView) item.findViewById(R.id.category_label_name)).setText(categoryParent.getKey());

            // list
            RecyclerView listView = (RecyclerView) item.findViewById(R.id.category_list_view);
            // Each category box gets its own adapter, created empty and then filled by
            // setCategories.
            CategoryAdapter listAdapter = new CategoryAdapter(
                    homeActivity,
                    new ArrayList<CategoryListItem>(),
                    getString(R.string.sc_menu_top));

            listView.setLayoutManager(new LinearLayoutManager(homeActivity));
            listView.setAdapter(listAdapter);
            listView.setNestedScrollingEnabled(false);
            listAdapter.setCategories(categoryParent.getValue());

            categoryArea.addView(item);
        }
    }

    @Override
    public void bindAd(AdInfo adInfo, com.google.android.gms.ads.doubleclick.PublisherAdView adView) {
        super.bindAd(adInfo, adView);
        // The ad container stays hidden until an ad view is placed in it here.
        FrameLayout adViewArea = (FrameLayout)rootView.findViewById(R.id.adView);
        adViewArea.addView(adView);
        adViewArea.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading(@StringRes int resid) {
        // The loading indicator is shown only while this fragment is marked visible to the user,
        // so a hidden instance does not show it.
        if (getUserVisibleHint()) {
            super.showLoading(resid);
        }
    }
}
