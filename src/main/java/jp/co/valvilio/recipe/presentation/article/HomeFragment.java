/*
 * Builds the recipe app's home screen as the view side of a HomePresenter, which onAttach creates
 * with this fragment. onCreateView inflates the layout, looks up each section's views and wires
 * clicks to the small listener classes in this package, which call back into the open and show
 * methods here. onStart asks the presenter to load the hot trend words, pickup recipes,
 * variations, daylicious list and menu. The HomeView methods (showRssList, showPickupRecipes,
 * showVariationList, showMenu, showDayliciousList, showError) each fill or hide one section of
 * rootView. Click subscriptions live from onCreateView to onDestroyView, and load subscriptions
 * live from onStart to onStop.
 */
package jp.co.valvilio.recipe.presentation.article;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.activity.HomeActivity;
import jp.co.valvilio.recipe.activity.PickupRecipeListActivity;
import jp.co.valvilio.recipe.activity.RecipeArticleActivity;
import jp.co.valvilio.recipe.activity.SearchResultActivity;
import jp.co.valvilio.recipe.activity.SearchTopActivity;
import jp.co.valvilio.recipe.constants.ThumbnailParam;
import jp.co.valvilio.recipe.domain.entity.AdInfo;
import jp.co.valvilio.recipe.domain.entity.DayliciousListItem;
import jp.co.valvilio.recipe.domain.entity.PickupRecipeItem;
import jp.co.valvilio.recipe.domain.entity.RssListItem;
import jp.co.valvilio.recipe.domain.entity.TopPagerInfo;
import jp.co.valvilio.recipe.domain.entity.VariationListItem;
import jp.co.valvilio.recipe.domain.entity.menu.MenuRecipeListItem;
import jp.co.valvilio.recipe.domain.entity.menu.MenuThemeListItem;
import jp.co.valvilio.recipe.presentation.adapter.DayliciousAdapter;
import jp.co.valvilio.recipe.presentation.adapter.RssListAdapter;
import jp.co.valvilio.recipe.presentation.home.HomePresenter;
import jp.co.valvilio.recipe.presentation.home.HomeView;
import jp.co.valvilio.recipe.util.CommonUtils;
import jp.co.valvilio.recipe.util.DateUtil;
import jp.co.valvilio.recipe.util.ImageSize;
import jp.co.valvilio.recipe.util.RecipeImageHelper;

import rx.subscriptions.CompositeSubscription;

public class HomeFragment extends BaseFragment implements HomeView {

    /**
     * Host activity, cast in onAttach; its screen width, Google API client, analytics and error
     * dialog are used by the methods below.
     */
    private transient HomeActivity homeActivity;
    /**
     * Created in onAttach with this fragment as its view, so it exists before onCreateView binds
     * clicks and onStart starts loading.
     */
    private HomePresenter presenter;

    /**
     * Starts empty in onCreateView and is refilled by showRssList; searchHotTrendWord reads the
     * clicked row back from it by position.
     */
    private RssListAdapter hotTrendAdapter;
    private ListView hotTrendList;

    /**
     * Whole menu section: showMenu hides it when there is no theme and also makes it the click
     * target that opens the theme.
     */
    private LinearLayout menuLayout;
    /**
     * The three menu slots each have an image, a no-image placeholder, a type icon and a name,
     * filled by bindMenuRecipe; slot 1 uses the main image size and slots 2 and 3 the sub size.
     */
    private ImageView menuImage1;
    private ImageView menuNoImage1;
    private ImageView menuType1;
    private TextView menuName1;
    private ImageView menuImage2;
    private ImageView menuNoImage2;
    private ImageView menuType2;
    private TextView menuName2;
    private ImageView menuImage3;
    private ImageView menuNoImage3;
    private ImageView menuType3;
    private TextView menuName3;
    /**
     * showMenu gives this card an 8dp bottom margin.
     */
    private CardView menuThemeCard;

    /**
     * Filled by showDayliciousList; dayliciousLayout is the whole section and is hidden when there
     * is nothing to show.
     */
    private DayliciousAdapter dayliciousAdapter;
    private LinearLayout dayliciousLayout;

    /**
     * Id of the main pickup recipe, set by showPickupRecipes; openPickupRecipe parses it as a
     * long, so a non-empty value must be numeric.
     */
    String pickupRecipeId = null;
    /**
     * Holds one card per variation and is rebuilt on each showVariationList call.
     */
    private LinearLayout variationListLayout;
    /**
     * The variation section's more bar; besides being a button, its visibility is the collapsed or
     * expanded state: showVariationList reads it to decide whether to hide every card after the
     * first, and showAllVariations sets it GONE, so later refreshes keep all cards shown.
     */
    private LinearLayout variationMoreLayout;

    /**
     * Click bindings made in onCreateView and showMenu; cleared in onDestroyView, when the views
     * they observe go away.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Data loads started in onStart and cleared in onStop; clear() rather than unsubscribe() keeps
     * the composite usable, so the next onStart can add new loads to it.
     */
    private CompositeSubscription loadSubscriptions = new CompositeSubscription();
    /**
     * Inflated root; the show methods and bindAd rely on views found from it in onCreateView, so
     * none of them may run earlier.
     */
    private View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        FragmentActivity activity = getActivity();

        if (activity instanceof HomeActivity) {
            homeActivity = (HomeActivity) activity;
        } else {
            throw new ClassCastException("onAttach is not HomeActivity");
        }

        presenter = new HomePresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        homeActivity.setAppIndexInfo(getResources().getString(R.string.APP_INDEX_TITLE_HOME),
                getResources().getString(R.string.APP_INDEX_DESCRIPTION_HOME),
                Uri.parse(getResources().getString(R.string.APP_INDEX_URL_BASE) + getResources()
                        .getString(R.string.APP_INDEX_PATH_HOME)),
                "http://schema.org/ViewAction");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated with a null parent, so the root layout's own layout params are not applied;
        // rootView is set before loadAd, and bindAd reads the ad container from it.
        rootView = inflater.inflate(R.layout.fragment_layout_home_pickup, null, false);
        loadAd(AdInfo.AdKey.HOME);

        // Sizes the main pickup image to the full screen width at a 4:3 ratio; for example, a 1080
        // px wide screen gives 1080 x 810, and the int cast drops any fraction.
        ImageView imageView = (ImageView) rootView.findViewById(R.id.home_pickup_menu_image);
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = homeActivity.screenWidth;
        lp.height = (int) (lp.width * 0.75d);
        imageView.setLayoutParams(lp);

        // The presenter's subscription for row clicks is kept in subscriptions, so it is released
        // with the view.
        hotTrendList = (ListView) rootView.findViewById(R.id.home_hot_trend_list);
        subscriptions.add(presenter.bindListItemClicks(hotTrendList));

        // The adapter starts with an empty list; showRssList fills it later.
        ArrayList<RssListItem> rssItems = new ArrayList<>();
        hotTrendAdapter = new RssListAdapter(homeActivity, rssItems);
        hotTrendList.setAdapter(hotTrendAdapter);

        // Clicks on the main pickup area are bound by the presenter, like the hot trend rows.
        subscriptions.add(presenter.bindClicks(rootView.findViewById(R.id.mainPickupRecipe)));

        subscriptions.add(RxView.clicks(
                rootView.findViewById(R.id.more_pickup_button)).subscribe(new PickupMoreListener(this)));

        subscriptions.add(RxView.clicks(
                rootView.findViewById(R.id.search_recipe_btn)).subscribe(new SearchClickListener(this)));

        subscriptions.add(RxView.clicks(
                rootView.findViewById(R.id.to_category_top_btn)).subscribe(new CategoryTopClickListener(this)));

        variationListLayout = (LinearLayout) rootView.findViewById(R.id.home_variation_list);

        // The variation and daylicious sections both contain a view with id layout_more_display,
        // so each lookup starts from its own section container to get the right one.
        variationMoreLayout = (LinearLayout) rootView.findViewById(R.id.layout_home_variation_parts)
                .findViewById(R.id.layout_more_display);
        subscriptions.add(RxView.clicks(variationMoreLayout)
                .subscribe(new VariationMoreListener(this)));

        // The menu views are looked up once here and filled later by showMenu.
        menuLayout = (LinearLayout) rootView.findViewById(R.id.layout_home_menu_parts);
        menuThemeCard = (CardView) rootView.findViewById(R.id.list_layout_menu_theme_item);
        menuImage1 = (ImageView) rootView.findViewById(R.id.menu_recipe_image_1);
        menuNoImage1 = (ImageView) rootView.findViewById(R.id.menu_recipe_no_image_1);
        menuType1 = (ImageView) rootView.findViewById(R.id.menu_recipe_type_1);
        menuName1 = (TextView) rootView.findViewById(R.id.menu_recipe_name_1);
        menuImage2 = (ImageView) rootView.findViewById(R.id.menu_recipe_image_2);
        menuNoImage2 = (ImageView) rootView.findViewById(R.id.menu_recipe_no_image_2);
        menuType2 = (ImageView) rootView.findViewById(R.id.menu_recipe_type_2);
        menuName2 = (TextView) rootView.findViewById(R.id.menu_recipe_name_2);
        menuImage3 = (ImageView) rootView.findViewById(R.id.menu_recipe_image_3);
        menuNoImage3 = (ImageView) rootView.findViewById(R.id.menu_recipe_no_image_3);
        menuType3 = (ImageView) rootView.findViewById(R.id.menu_recipe_type_3);
        menuName3 = (TextView) rootView.findViewById(R.id.menu_recipe_name_3);
        subscriptions.add(RxView.clicks(rootView.findViewById(R.id.search_menu_button))
                .subscribe(new MenuSearchListener(this)));

        dayliciousLayout = (LinearLayout) rootView.findViewById(R.id.layout_home_daylicious_parts);
        RecyclerView dayliciousListView = (RecyclerView) rootView.findViewById(R.id.daylicious_list_view);
        LinearLayout dayliciousMoreLayout = (LinearLayout) rootView.findViewById(R.id.layout_home_daylicious_parts)
                .findViewById(R.id.layout_more_display);

        // Starts empty; showDayliciousList replaces its contents.
        dayliciousAdapter = new DayliciousAdapter(homeActivity, new ArrayList<DayliciousListItem>());
        dayliciousListView.setAdapter(dayliciousAdapter);
        subscriptions.add(RxView.clicks(dayliciousMoreLayout)
                .subscribe(new DayliciousMoreListener(this)));

        return rootView;
    }

    /**
     * Called by PickupMoreListener; calls showToast with the pickup-more string, then opens the
     * full pickup recipe list.
     */
    final void openPickupRecipeList() {
        showToast(getString(R.string.sc_menu_home_pickup_more));
        Intent intent = new Intent(homeActivity.getApplicationContext(), PickupRecipeListActivity.class);
        startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();

        loadSubscriptions.add(presenter.loadHotTrendWords());
        loadSubscriptions.add(presenter.loadPickupRecipes());
        loadSubscriptions.add(presenter.loadVariationList());
        loadSubscriptions.add(presenter.loadDayliciousList());
        loadSubscriptions.add(presenter.loadMenu());

        homeActivity.googleApiClient.connect();
        com.google.android.gms.appindexing.AppIndex.AppIndexApi.start(homeActivity.googleApiClient, homeActivity.buildAppIndexAction());
    }

    @Override
    public void onStop() {
        com.google.android.gms.appindexing.AppIndex.AppIndexApi.end(homeActivity.googleApiClient, homeActivity.buildAppIndexAction());
        homeActivity.googleApiClient.disconnect();
        loadSubscriptions.clear();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        subscriptions.clear();
        super.onDestroyView();
    }

    @Override
    public void bindAd(AdInfo adInfo, com.google.android.gms.ads.doubleclick.PublisherAdView adView) {
        super.bindAd(adInfo, adView);

        FrameLayout adLayout = (FrameLayout) rootView.findViewById(R.id.adView);
        adLayout.addView(adView);
        adLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Called by SearchClickListener.
     */
    public void openSearchTop() {
        Intent intent = new Intent(homeActivity.getApplicationContext(), SearchTopActivity.class);
        startActivity(intent);
    }

    /**
     * Called by CategoryTopClickListener; opens the home activity on its category page.
     */
    public void openCategoryTop() {
        Intent intent = HomeActivity.createIntent(TopPagerInfo.TOP_PAGER_ITEM.CATEGORY);
        startActivity(intent);
    }

    @Override
    public void showRssList(Collection<RssListItem> rssListItems) {
        final View rssLayout = rootView.findViewById(R.id.home_hot_trend_view);

        if (rssListItems == null || rssListItems.isEmpty()) {
            TextView rssTitle = (TextView) rootView.findViewById(R.id.home_hot_trend_label);
            rssTitle.setVisibility(View.INVISIBLE);
            rssLayout.setVisibility(View.INVISIBLE);
            return;
        }

        hotTrendAdapter.clear();
        hotTrendAdapter.addAll(rssListItems);
        rootView.findViewById(R.id.home_hot_trend_label).setVisibility(View.VISIBLE);
        rssLayout.setVisibility(View.VISIBLE);
        hotTrendAdapter.notifyDataSetChanged();

        CommonUtils.setListViewHeightByChildren(hotTrendList);
    }

    @Override
    public void searchHotTrendWord(com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent clickEvent) {
        // Takes the row at the clicked position and ignores the click when the row is missing or
        // has no link.
        final RssListItem rssListItem = hotTrendAdapter.getItem(clickEvent.position());
        if (rssListItem == null || rssListItem.link == null) {
            return;
        }

        final String title = rssListItem.title;
        // For example, "A：pasta" becomes "pasta"; a title with no full-width colon makes indexOf
        // return -1, the replace then covers 0 to 0, and the whole title is kept.
        StringBuilder sb = new StringBuilder(title);
        // 全角コロンまでの接頭辞を取り除く
        String keywordStr = sb.replace(0, sb.indexOf("\uff1a") + 1, "")
                .toString();
        // Opens search results in keyword search mode with an empty second keyword and empty
        // categories.
        Intent intent = new Intent(homeActivity.getApplicationContext(), SearchResultActivity.class);
        intent.putExtra("KEY_SEARCH", keywordStr);
        intent.putExtra("KEY_SEARCH2", "");
        intent.putExtra("KEY_MODE", "SEARCH");
        intent.putExtra("KEY_CATEGORIES", "");
        intent.putExtra("CATALYST1", "Search");
        intent.putExtra("CATALYST2", "Search");
        startActivity(intent);
    }

    @Override
    public void showPickupRecipes(List<PickupRecipeItem> pickupRecipeItems) {
        View mainRecipeAreaView = rootView.findViewById(R.id.mainPickupRecipe);

        if (pickupRecipeItems == null || pickupRecipeItems.isEmpty()) {
            mainRecipeAreaView.setVisibility(View.INVISIBLE);
            return;
        }

        PickupRecipeItem firstRecipeItem = pickupRecipeItems.get(0);

        // メインのピックアップレシピを表示
        ImageView imageView = (ImageView) rootView.findViewById(R.id.home_pickup_menu_image);
        CommonUtils.loadImage(homeActivity, firstRecipeItem.imagePath, imageView);
        // Kept for openPickupRecipe, which does nothing while this is null or empty.
        pickupRecipeId = firstRecipeItem.recipeId;

        TextView titleText = (TextView) rootView.findViewById(R.id.home_pickup_menu_title);
        titleText.setText(firstRecipeItem.title);

        // 今の日付を取得
        String dateStr = DateUtil.formatDate(new Date(), "M月d日");

        // The label is the today-pickup string, a space, then the current date formatted with the
        // month-day pattern above.
        TextView pickupLabel = (TextView) rootView.findViewById(R.id.today_pickup_label);
        pickupLabel.setText(String.format("%s %s", getString(R.string.today_pickup_recipe), dateStr));

        // The nickname view is only written when the nickname is not blank; otherwise it keeps
        // whatever text it already had.
        if (!CommonUtils.isBlank(firstRecipeItem.nickname)) {
            TextView nicknameText = (TextView) rootView.findViewById(R.id.home_pickup_menu_nickname);
            nicknameText.setText(getResources().getString(R.string.today_pickup_recipe_by_label,
                    firstRecipeItem.nickname));
        }

        mainRecipeAreaView.setVisibility(View.VISIBLE);
        View titleAreaView = rootView.findViewById(R.id.today_pickup_title_area);
        titleAreaView.setVisibility(View.VISIBLE);

        // This runs only with at least two items, so the previous-pickup list is left untouched
        // when there is just the main recipe.
        if (pickupRecipeItems.size() > 1) {
            showPrevPickupList(pickupRecipeItems.subList(1, pickupRecipeItems.size()));
        }

    }

    /**
     * Always builds exactly three rows so the layout stays fixed: a row that has an item gets its
     * image, title and a click listener with its 0-based index, and rows past the end are
     * INVISIBLE. For example, 2 items fill rows 0 and 1 and hide row 2, while 5 items show only
     * the first three. The container is emptied first, so repeated calls do not stack rows.
     */
    protected void showPrevPickupList(List<PickupRecipeItem> prevRecipeItems) {
        LinearLayout prevRecipeLayout = (LinearLayout) rootView.findViewById(R.id.home_prev_pickup_list);
        prevRecipeLayout.removeAllViews();

        final LayoutInflater layoutInflater = LayoutInflater.from(homeActivity);
        for (int ii = 0; ii < 3; ii++) {

            View recipeLayout = layoutInflater.inflate(R.layout.list_layout_home_pickup_recipe, prevRecipeLayout,
                    false);

            if (ii < prevRecipeItems.size()) {

                final PickupRecipeItem recipeItem = prevRecipeItems.get(ii);

                (recipeLayout.findViewById(R.id.pickup_loading_image)).setVisibility(View.GONE);

                ImageView pickupImage = (ImageView) recipeLayout.findViewById(R.id.pickup_image);
                ImageView noPickupImage = (ImageView) recipeLayout.findViewById(R.id.pickup_none_image);

                // A no-image URL shows the placeholder instead; otherwise Glide loads the image
                // path with the RECIPE_FOOD_THUM_57 suffix appended.
                if (CommonUtils.isNoImageUrl(recipeItem.imagePath)) {
                    pickupImage.setVisibility(View.GONE);
                    noPickupImage.setVisibility(View.VISIBLE);

                } else {
                    noPickupImage.setVisibility(View.GONE);
                    pickupImage.setVisibility(View.VISIBLE);

                    Glide.with(HomeFragment.this)
                            .load(CommonUtils.appendSuffix(recipeItem.imagePath,
                                    ThumbnailParam.RECIPE_FOOD_THUM_57))
                            .into(pickupImage);
                }
                TextView titleTextView = (TextView) recipeLayout.findViewById(R.id.recipe_title_text);
                titleTextView.setText(recipeItem.title);
                // ii is passed so the click toast can report the row's 1-based position.
                recipeLayout.setOnClickListener(new PickupItemClickListener(this, ii, recipeItem));
            } else {
                recipeLayout.setVisibility(View.INVISIBLE);
            }
            prevRecipeLayout.addView(recipeLayout);
        }

        prevRecipeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void openPickupRecipe() {
        if (!TextUtils.isEmpty(pickupRecipeId)) {
            showToast(getString(R.string.sc_menu_home_pickup_image));

            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, getResources()
                    .getString(R.string.FA_CONTENT_TYPE_PICKUP));
            bundle.putLong(FirebaseAnalytics.Param.ITEM_ID, Long.parseLong(pickupRecipeId));
            homeActivity.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

            openRecipeArticle(pickupRecipeId);
        }
    }

    /**
     * Shared by openPickupRecipe and PickupItemClickListener; Long.valueOf requires the same
     * numeric id.
     */
    protected void openRecipeArticle(String recipeId) {
        Intent intent = RecipeArticleActivity.createIntent(Long.valueOf(recipeId));
        startActivity(intent);
    }

    @Override
    public void showVariationList(Collection<VariationListItem> variationListItems) {
        LinearLayout variationAreaLayout = (LinearLayout) rootView.findViewById(R.id.layout_home_variation_parts);

        if (variationListItems == null || variationListItems.isEmpty()) {
            variationAreaLayout.setVisibility(View.GONE);
            variationMoreLayout.setVisibility(View.VISIBLE);
            return;
        }

        variationAreaLayout.setVisibility(View.VISIBLE);

        // Collapsed mode is read once, before the loop: while the more bar is visible, every card
        // after the first is hidden.
        boolean isMoreLayoutVisible = variationMoreLayout.getVisibility() == View.VISIBLE;

        variationListLayout.removeAllViews();
        int index = 0;
        LayoutInflater layoutInflater = homeActivity.getLayoutInflater();
        for (VariationListItem variationListItem : variationListItems) {

            CardView variationLayout = (CardView) layoutInflater.inflate(R.layout.layout_home_variation,
                    variationListLayout, false);

            TextView titleText = (TextView) variationLayout.findViewById(R.id.home_variation_title);
            titleText.setText(variationListItem.variationTitle);

            // Only the first card loses its top margin.
            if (index == 0) {

                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) variationLayout
                        .getLayoutParams();
                lp.setMargins(lp.leftMargin, 0, lp.rightMargin, lp.bottomMargin);
                variationLayout.setLayoutParams(lp);
            }

            LinearLayout variationTopicLayout = (LinearLayout) variationLayout
                    .findViewById(R.id.home_variation_topic_list);
            variationTopicLayout.removeAllViews();
            // TOPIC を3つ分アサイン
            for (int topicIndex = 0; topicIndex < 3; topicIndex++) {

                CardView variationTopicLayoutItem = (CardView) layoutInflater
                        .inflate(R.layout.layout_home_variation_topic, variationTopicLayout, false);
                // bindVariationTopic hides slots beyond the variation's topics, so each card
                // always holds three slots.
                bindVariationTopic(topicIndex, variationListItem.topics, variationListItem.mainKeyword,
                        variationTopicLayoutItem);
                // The listener reads the search word that bindVariationTopic stores in the slot's
                // tag.
                variationTopicLayoutItem.setOnClickListener(new VariationTopicClickListener(this));
                variationTopicLayout.addView(variationTopicLayoutItem);
            }

            variationListLayout.addView(variationLayout);

            // childCount is 1 only right after the first card is added, so in collapsed mode every
            // later card is GONE.
            if (isMoreLayoutVisible && variationListLayout.getChildCount() != 1) {
                variationLayout.setVisibility(View.GONE);
            }

            index++;
        }

        // The more bar stays only while collapsed with cards hidden: collapsed with 3 variations
        // shows 1 card and the bar, collapsed with 1 shows the card without the bar, and expanded
        // shows every card without the bar.
        if (isMoreLayoutVisible && variationListItems.size() > 1) {
            variationMoreLayout.setVisibility(View.VISIBLE);
        } else {
            variationMoreLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the topic slot at index from the list, or makes the slot INVISIBLE, keeping its space,
     * when the list has no entry there; for example, two topics leave slot 2 blank.
     */
    protected void bindVariationTopic(int index, List<VariationListItem.VariationTopicItem> variationTopicItems,
            String mainKeyword, View variationTopicView) {

        VariationListItem.VariationTopicItem topicItem = null;
        if (variationTopicItems.size() > index) {
            topicItem = variationTopicItems.get(index);
        }

        if (topicItem != null) {
            ImageView topicImage = (ImageView) variationTopicView.findViewById(R.id.home_variation_topic_image);

            // For a no-image URL the placeholder is shown and nothing is loaded into the image
            // view.
            if (CommonUtils.isNoImageUrl(topicItem.mainRecipeImage)) {
                variationTopicView.findViewById(R.id.home_variation_topic_no_image).setVisibility(View.VISIBLE);
            } else {

                Glide.with(this)
                        .load(CommonUtils
                                .appendSuffix(topicItem.mainRecipeImage, ThumbnailParam.RECIPE_FOOD_THUM_57))
                        .into(topicImage);
            }
            ((TextView) variationTopicView.findViewById(R.id.home_variation_topic_main_keyword)).setText(mainKeyword);
            ((TextView) variationTopicView.findViewById(R.id.home_variation_topic_keyword)).setText(topicItem.keyword);
            // The search word travels in the tag to VariationTopicClickListener, which passes it
            // to openVariationTopicSearch.
            variationTopicView.setTag(topicItem.searchWord);

        } else {
            variationTopicView.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Splits the search word on single spaces: words starting with '-' become exclusion keywords
     * with the leading '-' removed, and the rest are search words, each followed by a space. For
     * example, "curry -pork rice" gives KEY_SEARCH "curry rice " and EXCLUDE_KEYWORD "pork ".
     * Nothing opens when CommonUtils.isBlank accepts the word.
     */
    protected void openVariationTopicSearch(String searchWord) {
        // サーチワードが取れていたら検索画面に遷移
        if (!CommonUtils.isBlank(searchWord)) {
            showToast(getString(R.string.sc_menu_home_variation_topic));

            String[] words = searchWord.split(" ");
            String exclusionKeyword = "";
            String searchRealWord = "";

            for (String word : words) {
                if (word.trim().matches("^-.*")) {
                    exclusionKeyword += word.replaceAll("^-", "") + " ";
                } else {
                    searchRealWord += word + " ";
                }
            }

            Intent intent = new Intent(homeActivity.getApplicationContext(), SearchResultActivity.class);
            intent.putExtra("KEY_SEARCH", searchRealWord);
            intent.putExtra("EXCLUDE_KEYWORD", exclusionKeyword);
            intent.putExtra("KEY_MODE", "SEARCH");
            intent.putExtra("CATALYST1", "Search");
            intent.putExtra("CATALYST2", "Search");
            startActivity(intent);
        }
    }

    /**
     * Called by VariationMoreListener; hiding the more bar also switches showVariationList to
     * expanded mode for later refreshes, and then every card is shown.
     */
    protected void showAllVariations() {
        variationMoreLayout.setVisibility(View.GONE);
        for (int index = 0; index < variationListLayout.getChildCount(); index++) {
            View view = variationListLayout.getChildAt(index);
            view.setVisibility(View.VISIBLE);
        }

        showToast(getString(R.string.sc_menu_home_variation_more));
    }

    @Override
    public void showMenu(MenuThemeListItem menuThemeListItem) {
        if (menuThemeListItem == null) {
            menuLayout.setVisibility(View.GONE);
            return;
        }

        // Each call adds a new click subscription bound to this theme; all of them are released in
        // onDestroyView.
        subscriptions.add(RxView.clicks(menuLayout)
                .subscribe(new MenuThemeClickListener(this, menuThemeListItem)));

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) menuThemeCard.getLayoutParams();
        lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, CommonUtils.dpToPx(8));
        menuThemeCard.setLayoutParams(lp);

        menuLayout.setVisibility(View.VISIBLE);

        // メニューテーマのテンプレート種別を設定
        ImageView menuThemeTypeImage = (ImageView) rootView.findViewById(R.id.menu_theme_type);
        menuThemeTypeImage.setImageResource(RecipeImageHelper.getBadgeIcon(menuThemeListItem.menuThemeType));
        menuThemeTypeImage.getLayoutParams().width = RecipeImageHelper
                .getThumbnailSize(menuThemeListItem.menuThemeType);

        MenuRecipeListItem menuRecipeListItem = menuThemeListItem.menuRecipeListItemList.get(0);
        // Slot 1 uses the MAIN image size, slots 2 and 3 the SUB size.
        bindMenuRecipe(ImageSize.MAIN, menuRecipeListItem, menuImage1, menuNoImage1, menuType1, menuName1);

        menuRecipeListItem = menuThemeListItem.menuRecipeListItemList.get(1);
        bindMenuRecipe(ImageSize.SUB, menuRecipeListItem, menuImage2, menuNoImage2, menuType2, menuName2);

        menuRecipeListItem = menuThemeListItem.menuRecipeListItemList.get(2);
        bindMenuRecipe(ImageSize.SUB, menuRecipeListItem, menuImage3, menuNoImage3, menuType3, menuName3);
    }

    /**
     * An empty image path shows the placeholder; otherwise Glide loads the resized URL from
     * RecipeImageHelper. The type icon and food name are set in both cases.
     */
    private void bindMenuRecipe(ImageSize imageSize, MenuRecipeListItem recipe, ImageView imageView,
            ImageView noImageView, ImageView menuTypeView, TextView menuNameView) {
        if (TextUtils.isEmpty(recipe.recipeFoodImage)) {
            imageView.setVisibility(View.GONE);
            noImageView.setVisibility(View.VISIBLE);
        } else {
            Glide.with(this).load(RecipeImageHelper.getResizedImageUrl(imageSize, recipe)).into(imageView);
            imageView.setVisibility(View.VISIBLE);
            noImageView.setVisibility(View.GONE);
        }
        menuTypeView.setImageResource(RecipeImageHelper.getAltIcon(recipe.menuRecipeType));
        menuNameView.setText(recipe.menuFoodName);
    }

    /**
     * Called by MenuSearchListener; opens the home activity on its menu page.
     */
    public void openMenuSearch() {
        showToast(getString(R.string.sc_menu_home_menu_search));
        Intent intent = HomeActivity.createIntent(TopPagerInfo.TOP_PAGER_ITEM.MENU);
        startActivity(intent);
    }

    @Override
    public void showDayliciousList(Collection<DayliciousListItem> dayliciousParts) {
        if (dayliciousParts == null || dayliciousParts.isEmpty()) {
            dayliciousLayout.setVisibility(View.GONE);
        } else {
            dayliciousLayout.setVisibility(View.VISIBLE);
            dayliciousAdapter.clear();
            dayliciousAdapter.addAll(dayliciousParts);
        }
    }

    /**
     * Called by DayliciousMoreListener.
     */
    public void openDayliciousMore() {
        showToast(getString(R.string.sc_menu_home_daylicious_more));
        Intent intent = HomeActivity.createIntent(TopPagerInfo.TOP_PAGER_ITEM.DAYLICIOUS);
        startActivity(intent);
    }

    @Override
    public void showError() {
        homeActivity.showNetworkErrorDialog();
    }
}
