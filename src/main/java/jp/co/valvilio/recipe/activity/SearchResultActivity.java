/*
 * Shows the recipe search results for the query passed in the intent, with any exclusion words
 * appended to it as "-word" terms. onCreate builds the query in searchParams and asks the
 * presenter for the saved sort. showPopularSort sets the sort and calls searchCurrentPage. The
 * presenter reports back through the SearchView callbacks: showSearchResult appends recipe rows
 * and ad rows to the items list the adapter shares, and onSearchCompleted adds the sort header,
 * refreshes the list and advances the page. Each sort button clears the list, the page and the
 * counter, then saves its sort. Page searches are held apart in searchSubscriptions so a sort
 * change can cancel them.
 */
package jp.co.valvilio.recipe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.adapter.AdItem;
import jp.co.valvilio.recipe.adapter.HeaderItem;
import jp.co.valvilio.recipe.adapter.RecipeListAdapter2;
import jp.co.valvilio.recipe.e.AnalyticsTracker;
import jp.co.valvilio.recipe.domain.entity.AdInfo;
import jp.co.valvilio.recipe.domain.entity.RecipeDetailItem;
import jp.co.valvilio.recipe.domain.logic.searchResult.SearchResultLogic;
import jp.co.valvilio.recipe.infrastructure.entity.net.SearchRecipeEntity;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi;
import jp.co.valvilio.recipe.presentation.search.SearchRecipePresenter;
import jp.co.valvilio.recipe.presentation.search.SearchView;
import jp.co.valvilio.recipe.search.SearchCondition;
import jp.co.valvilio.recipe.util.CommonUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 検索結果画面
 * SearchResultActivity.
 */
public class SearchResultActivity extends BaseActivity2 implements SearchView {
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Built in onCreate with this activity as its SearchView, so search results come back through
     * the callback methods below.
     */
    SearchRecipePresenter searchPresenter;

    /**
     * Query state shared by every method: keyword, sort, page (the next page to fetch, starting at
     * 1) and totalCount (taken from the last response header).
     */
    SearchCondition searchParams = new SearchCondition();

    private static final String TAG = SearchResultActivity.class.getSimpleName();
    private static final RecipePubApi.SearchRecipeSort NEW_SORT = RecipePubApi.SearchRecipeSort.New;
    private static final RecipePubApi.SearchRecipeSort POPULAR_SORT = RecipePubApi.SearchRecipeSort.PopularRecent;

    /**
     * Long-lived subscriptions such as the sort load and save and the search field clicks; they
     * are unsubscribed only in onDestroy.
     */
    CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Kept apart from subscriptions so a sort change can cancel in-flight page searches without
     * dropping the other subscriptions.
     */
    CompositeSubscription searchSubscriptions = new CompositeSubscription();

    private RecyclerView resultRecycler;
    private RecipeListAdapter2 adapter;
    /**
     * The same list instance is given to the adapter, so every change here needs a
     * notifyDataSetChanged; once a page completes, row 0 is the HeaderItem, followed by recipe
     * rows and AdItem rows.
     */
    private ArrayList<RecipeDetailItem> items = new ArrayList<>();
    private String keyword = "";
    private String excludeKeyword = "";
    /**
     * Counts non-promotional recipes across all loaded pages; it drives both rank numbers and ad
     * row positions.
     */
    private int recipeCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_search_result);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        EditText searchText = (EditText) findViewById(R.id.SearchText);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            keyword = (String) extras.getCharSequence("KEY_SEARCH");
            excludeKeyword = (String) extras.getCharSequence("EXCLUDE_KEYWORD");

        }

        // Full-width spaces become half-width so that every word is separated by an ASCII space.
        searchParams.keyword = keyword.replaceAll("　"," ");
        //excludeKeywordを追加する。
        if (excludeKeyword != null && excludeKeyword.length() > 0) {
            String newStr = excludeKeyword.trim().replace("　", " ").replace(" ", " -");
            searchParams.keyword += " -" + newStr;
        }

        // The field shows the combined query, exclusion terms included, and that text is what
        // returnToSearchTop later sends back.
        searchText.setText(searchParams.keyword);
        //カーソルを最後に移動する
        searchText.setSelection(searchParams.keyword.length());

        searchPresenter = new SearchRecipePresenter(this);
        resultRecycler = (RecyclerView) findViewById(R.id.searchResultRecyclerView);
        adapter = new RecipeListAdapter2(items, this);
        layoutManager = new LinearLayoutManager(this);
        resultRecycler.setLayoutManager(layoutManager);

        searchParams.page = 1;
        // The first search is not started here. showPopularSort sets the sort and calls
        // searchCurrentPage once the saved sort preference arrives.
        subscriptions.add(searchPresenter.loadPopularSort());

        subscriptions.add(com.jakewharton.rxbinding.view.RxView.clicks(findViewById(R.id.SearchText))
                .subscribe(new SearchResultRefreshObserver(this)));

        SearchResultLogic searchResultLogic = new SearchResultLogic();
        // Records the trimmed combined query as search history on an IO thread; success is ignored
        // and errors go to SearchHistoryErrorAction.
        searchResultLogic.addSearchHistoryKeyword(searchParams.keyword.trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(Actions.empty(), new SearchHistoryErrorAction(TAG));

        // SEARCH is the banner that bindAd places at the bottom of the screen; the other four keys
        // match the AdItem rows that addAdBanners inserts into the list.
        loadAdForKey(AdInfo.AdKey.SEARCH);
        loadAdForKey(AdInfo.AdKey.SEARCH_UNDER3_BANNER);
        loadAdForKey(AdInfo.AdKey.SEARCH_UNDER6_BANNER);
        loadAdForKey(AdInfo.AdKey.SEARCH_UNDER9_BANNER);
        loadAdForKey(AdInfo.AdKey.SEARCH_REPEAT_UNDER20_BANNER);
    }

    /**
     * 作成順に画面更新する
     *
     * @param view 押下されたビュー
     */
    public void sortNewest(View view) {
        // Clearing the list also drops the header, so addSortHeader adds a new one with the new
        // sort type. Resetting recipeCount restarts ranks and ad positions. A page still loading
        // for the old sort is cancelled.
        searchSubscriptions.clear();
        items.clear();
        adapter.notifyDataSetChanged();
        recipeCount = 0;
        searchParams.page = 1;
        // false selects New order, because showPopularSort maps true to PopularRecent and false to
        // New.
        subscriptions.add(searchPresenter.savePopularSort(false));
    }

    /**
     * 人気順に画面更新する
     *
     * @param view 押下されたビュー
     */
    public void sortPopular(View view) {
        searchSubscriptions.clear();
        items.clear();
        adapter.notifyDataSetChanged();
        recipeCount = 0;
        searchParams.page = 1;
        // true selects the PopularRecent order, after the same reset as sortNewest.
        subscriptions.add(searchPresenter.savePopularSort(true));
    }

    /**
     * Fetches the page in searchParams.page. The page only advances in onSearchCompleted, so a
     * second call before that completes requests the same page again.
     */
    protected void searchCurrentPage() {
        showLoading(R.string.Mes0001);
        searchSubscriptions.add(searchPresenter.searchRecipe(searchParams.page,
                searchParams.keyword,
                searchParams.sort));

        // The scroll listener and the adapter are set again on every call; the listener receives
        // this activity and the linear layout manager.
        resultRecycler.setOnScrollListener(new SearchResultScrollListener(this, (LinearLayoutManager) resultRecycler.getLayoutManager()));
        resultRecycler.setAdapter(this.adapter);
        // Tracks the page view with the current keyword and page number; the page number is
        // recorded only from page 2 on.
        trackSearchView(searchParams.keyword, searchParams.page);
        sendScreenView();

        Bundle params = new Bundle();
        params.putString("search_term", searchParams.keyword);

        this.firebaseAnalytics.logEvent("view_search_results", params);
    }

    @Override
    public void bindAd(AdInfo ad, com.google.android.gms.ads.doubleclick.PublisherAdView adView) {
        // After the base handling, only ads whose flg is set are shown. SEARCH goes to the bottom
        // of the coordinator layout and every other key is handed to the adapter for its AdItem
        // row.
        super.bindAd(ad, adView);
        if (ad.flg) {
            if (ad.key == AdInfo.AdKey.SEARCH) {
                showAdWithBottomMargin(ad, adView, R.id.search_result_coordinator);

            } else {
                adapter.onAdLoaded(ad, adView);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both groups are unsubscribed so no search or sort callback reaches the destroyed
        // activity.
        this.subscriptions.unsubscribe();
        this.searchSubscriptions.unsubscribe();
        items.clear();
    }

    /**
     * 検索完了処理
     *
     * @param sortType SortEnum
     */
    @Override
    public void onSearchCompleted(RecipePubApi.SearchRecipeSort sortType) {
        RelativeLayout noRecipeLayout = (RelativeLayout) findViewById(R.id.layout_result_none);
        // totalCount is written in showSearchResult, so the "no recipes" layout is correct only if
        // that callback runs before this one.
        noRecipeLayout.setVisibility(searchParams.totalCount == 0 ? RelativeLayout.VISIBLE : RelativeLayout.GONE);
        TextView messageTv = (TextView) findViewById(R.id.result_none_text);
        messageTv.setText(getString(R.string.Mes0015));
        // Added after the rows are appended; it is inserted at index 0, so it ends up above them.
        addSortHeader(sortType);
        adapter.notifyDataSetChanged();
        // Advanced only on success, so after showSearchError the next searchCurrentPage retries
        // the same page.
        searchParams.page++;
        hideLoading();
    }

    /**
     * ソート表示ヘッダ追加処理
     *
     * @param sortType SortEnum
     */
    private void addSortHeader(RecipePubApi.SearchRecipeSort sortType) {
        // Adds the header only once per list. On page 2 row 0 is already a HeaderItem and is kept,
        // with the count from page 1. After a sort change the list is empty, so a new header
        // carries the new sort.
        if (items.isEmpty() || !(items.get(0) instanceof HeaderItem)) {
            RecipeDetailItem header = new HeaderItem();
            header.sortType = sortType;
            header.keyword = searchParams.keyword;
            header.recipe_all_count = searchParams.totalCount;
            items.add(0, header);
        }
    }

    /**
     * 検索エラー処理
     */
    @Override
    public void showSearchError() {
        // Uses the application context for the toast; hideLoading ends the indicator that
        // searchCurrentPage started.
        Toast.makeText(getApplicationContext(), getString(R.string.Mes0012), Toast.LENGTH_LONG).show();
        hideLoading();
    }


    /**
     * 検索ソート表示処理
     *
     * @param newMode 人気の順フラグ
     */
    @Override
    public void showPopularSort(boolean newMode) {
        // true gives PopularRecent and false gives New; the page stays whatever the caller set,
        // which is 1 after onCreate or a sort reset.
        searchParams.sort = newMode ? POPULAR_SORT : NEW_SORT;
        searchCurrentPage();
    }

    /**
     * レシピ表示処理
     *
     * @param recipes 表示する検索結果
     */
    @Override
    public void showSearchResult(SearchRecipeEntity recipes, RecipePubApi.SearchRecipeSort sortType) {
        // Becomes true if any recipe on this page is promotional.
        boolean isOfficial = false;
        for (SearchRecipeEntity.SearchRecipeResultEntity recipe : recipes.result) {
            RecipeDetailItem item = new RecipeDetailItem();
            item.recipe_id = recipe.recipe_id;
            // Blank or null-like image paths are skipped, so the item keeps its default image
            // path.
            if (!CommonUtils.isNullOrBlankLiteral(recipe.food_image_path)) {
                item.food_image_path = recipe.food_image_path;
            }
            // The recipe URL is built from the recipe ID with a trailing slash.
            item.recipe_url = "https://recipes.example/recipe/" + recipe.recipe_id + "/";
            item.recipe_title = recipe.recipe_title;
            item.nickname = recipe.nickname;
            item.recipe_material = recipe.recipe_material;
            item.tsukurepo_count = recipe.tsukurepo_count;
            item.tsukurepo_campaign_id = recipe.tsukurepo_campaign_id;
            item.pickup = recipe.pickup;
            item.shop = recipe.shop;
            item.promotional = recipe.promotional;
            isOfficial = isOfficial || item.promotional;
            // Only non-promotional recipes in popular order get a rank, numbered across pages; for
            // example, after 20 counted recipes the next one gets rank 21.
            if (sortType.equals(POPULAR_SORT) && !item.promotional) {
                item.recipe_rank = recipeCount + 1;
            }
            items.add(item);
            // Promotional recipes are listed but count toward neither ranks nor ad positions.
            if (!item.promotional) {
                recipeCount++;
                // Checked after each counted item, so an ad row follows the recipe that reached the count.
                addAdBanners();
            }
        }
        // Overwritten by every page's response header.
        searchParams.totalCount = recipes.header.count;

        // If any recipe on this page was promotional, an official-area action is sent and added to
        // the tracking data.
        if (isOfficial) {
            HashMap<String, Object> officialData = new HashMap<>();
            officialData.put(getString(R.string.sc_cdkey_official_area), getString(R.string.sc_value_official_area_search));
            AnalyticsTracker.trackAction(officialData);
            addTrackingData(officialData);
        }
    }

    /**
     * 広告をリストに追加する。
     */
    private void addAdBanners() {
        // Each ad row follows the recipe that reached the count: after the 3rd, 6th and 9th
        // recipe, then after every 10th from the 20th on (20, 30, 40...). The 10th gets no ad row.
        if (recipeCount == 3) {
            AdItem item = new AdItem();
            item.adKey = AdInfo.AdKey.SEARCH_UNDER3_BANNER;
            items.add(item);
        }
        if (recipeCount == 6) {
            AdItem item = new AdItem();
            item.adKey = AdInfo.AdKey.SEARCH_UNDER6_BANNER;
            items.add(item);
        }
        if (recipeCount == 9) {
            AdItem item = new AdItem();
            item.adKey = AdInfo.AdKey.SEARCH_UNDER9_BANNER;
            items.add(item);
        }
        if (recipeCount >= 20 && recipeCount % 10 == 0) {
            AdItem item = new AdItem();
            item.adKey = AdInfo.AdKey.SEARCH_REPEAT_UNDER20_BANNER;
            items.add(item);
        }
    }

    /**
     * Sends the trimmed field text back as KEY_SEARCH; SearchTopActivity splits it into keywords
     * and "-" exclusion words again.
     */
    public void returnToSearchTop() {
        Intent intent = new Intent(getApplicationContext(), SearchTopActivity.class);
        intent.putExtra("KEY_SEARCH", ((EditText) findViewById(R.id.SearchText)).getText().toString().trim());
        startActivity(intent);
    }

    /**
     *
     * @param keyword 検索キーワード
     * @param page 検索画面のページ数
     */
    void trackSearchView(String keyword, int page) {
        // Stays null when the sort is unset or is neither PopularRecent nor New.
        String path = null;
        if (searchParams.sort != null) {
            if (POPULAR_SORT.equals(searchParams.sort)) {
                path = AnalyticsTracker.joinWithColon(new String[]{getString(R.string.sc_PN_SEARCH), getString(R.string.sc_PN_SORT_POPULAR)});
            } else if (NEW_SORT.equals(searchParams.sort)) {
                path = AnalyticsTracker.joinWithColon(new String[]{getString(R.string.sc_PN_SEARCH), getString(R.string.sc_PN_SORT_NEW)});
            }
        }
        HashMap<String, Object> additionalData = new HashMap<>();
        additionalData.put(getString(R.string.sc_cdkey_searchKeyword), keyword);
        // The page number is added only from page 2 on, so page 1 is tracked without it.
        if (page > 1) {
            additionalData.put(getString(R.string.sc_cdkey_pageNumber), String.valueOf(page));
        }
        setTrackingInfoWithData(getString(R.string.sc_CH_SEARCH), path, additionalData);
    }
}
