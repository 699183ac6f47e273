/*
 * Shows a paged list of recipes for one category keyword. onCreate reads the keyword and category
 * label from the intent, builds the shared SearchCondition and calls loadRecipes, which hands the
 * page, keyword and sort to CategoryResultPresenter. The presenter reports back through the
 * CategoryResultView callbacks. showRecipes appends rows to the items list that the adapter
 * displays and stores the result count. onSearchCompleted then adds the single header row,
 * refreshes the list or shows the empty message, and advances the page. searchParams, rankCounter
 * and items carry state from one page to the next.
 */
package jp.co.valvilio.recipe.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.AnalyticsTracker;
import jp.co.valvilio.recipe.domain.entity.AdInfo;
import jp.co.valvilio.recipe.domain.entity.AdInfo.AdKey;
import jp.co.valvilio.recipe.domain.entity.RecipeDetailItem;
import jp.co.valvilio.recipe.infrastructure.entity.net.SearchRecipeEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.SearchRecipeEntity.SearchRecipeResultEntity;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi.SearchRecipeSort;
import jp.co.valvilio.recipe.presentation.adapter.RecipeDetailAdapter;
import jp.co.valvilio.recipe.presentation.popularpresenter.categoryresult.CategoryResultPresenter;
import jp.co.valvilio.recipe.presentation.popularpresenter.categoryresult.CategoryResultView;
import jp.co.valvilio.recipe.search.SearchCondition;
import jp.co.valvilio.recipe.util.CommonUtils;

import rx.subscriptions.CompositeSubscription;

public class CategoryResultActivity extends BaseActivity2 implements CategoryResultView {

    private static final String TAG = CategoryResultActivity.class.getSimpleName();

    private String searchKeyword;
    private String categories;

    // rank assigned to non-promotional recipes across pages
    private int rankCounter = 0;

    /**
     * Collects each presenter subscription so onDestroy can cancel any load still running.
     */
    CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Holds the keyword, sort, next page number and the last result count; loadRecipes reads it
     * and the view callbacks update it.
     */
    SearchCondition searchParams = new SearchCondition();
    private CategoryResultPresenter presenter;

    private RecyclerView.LayoutManager layoutManager;
    private RecipeDetailAdapter adapter;
    private ArrayList<RecipeDetailItem> items = new ArrayList<>();
    private RecyclerView recyclerView;

    /**
     * Both extras are required: onCreate closes the screen if either arrives null or blank.
     */
    public static Intent createIntent(String keyword, String categories) {
        Intent intent = new Intent(AnalyticsApplication.getAppContext(), CategoryResultActivity.class);
        intent.putExtra("KEY_SEARCH", keyword);
        intent.putExtra("KEY_CATEGORIES", categories);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_category_result);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            searchKeyword = extras.getString("KEY_SEARCH");
            categories = extras.getString("KEY_CATEGORIES");
        }

        // Missing or blank input shows the error toast and closes the screen at once; the return
        // keeps the presenter, views and tracking from being set up.
        if (CommonUtils.isNullOrBlankLiteral(searchKeyword) || CommonUtils.isNullOrBlankLiteral(categories)) {
            showError();
            finish();
            return;
        }

        searchParams.sort = SearchRecipeSort.PopularRecent;
        // Full-width spaces become ASCII spaces and plus signs become %20, so "beef+rice" is sent
        // as "beef%20rice".
        searchParams.keyword = searchKeyword.replace("\u3000", " ");
        searchParams.keyword = searchParams.keyword.replace("+", "%20");
        presenter = new CategoryResultPresenter(this);

        recyclerView = (RecyclerView) findViewById(R.id.searchResultRecyclerView);
        adapter = new RecipeDetailAdapter(items, this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // Paging starts at 1, and onSearchCompleted advances it after each response.
        searchParams.page = 1;

        HashMap<String, Object> detailMap = new HashMap<>();
        // The tracked category code is the raw search keyword, not the rewritten one that goes to
        // the presenter.
        detailMap.put(getString(R.string.sc_cdkey_categoryCode), searchKeyword);
        String pageName = AnalyticsTracker.joinWithColon(getString(R.string.sc_PN_CATEGORY_RECIPE_LIST));
        setTrackingInfoWithData(getString(R.string.sc_CH_CATEGORY), pageName, detailMap);

        loadRecipes();

        loadAdForKey(AdKey.CATEGORY);

        Bundle bundle = new Bundle();
        bundle.putString("item_category", categories);
        firebaseAnalytics.logEvent("view_item_list", bundle);

        // application links
        setAppIndexInfo(
                getResources().getString(R.string.APP_INDEX_TITLE_CATEGORY, categories),
                getResources().getString(R.string.APP_INDEX_DESCRIPTION_CATEGORY, categories),
                Uri.parse(getResources().getString(R.string.APP_INDEX_URL_BASE) + getResources().getString(R.string.APP_INDEX_PATH_CATEGORY, searchKeyword)),
                "http://schema.org/SearchAction"
        );
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Indexing starts here and ends in onStop, so the client is connected for each visible
        // period.
        googleApiClient.connect();
        com.google.android.gms.appindexing.AppIndex.AppIndexApi.start(googleApiClient, buildAppIndexAction());
    }

    @Override
    protected void onStop() {

        com.google.android.gms.appindexing.AppIndex.AppIndexApi.end(googleApiClient, buildAppIndexAction());
        googleApiClient.disconnect();

        super.onStop();
    }

    /**
     * Each call shows the loading message and queues a request for the current searchParams.page.
     * It then installs a fresh scroll listener and the same adapter, replacing whatever was set
     * before.
     */
    protected void loadRecipes() {
        showLoading(R.string.Mes0001);
        subscriptions.add(presenter.loadCategoryRecipes(searchParams.page, searchParams.keyword, searchParams.sort));
        recyclerView.setOnScrollListener(new CategoryResultScrollListener(this, (LinearLayoutManager)recyclerView.getLayoutManager()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
        items.clear();
    }

    @Override
    public void onSearchCompleted() {

        // The header goes in before the count check, so even an empty result shows it above the
        // not-found message.
        addHeaderItem();

        // pageSize holds the count from the last response, and 0 means nothing matched.
        if (searchParams.pageSize == 0) {
            TextView errorView = (TextView)findViewById(R.id.noResultMessage);
            errorView.setText(getString(R.string.RecipeNotFoundMessage));
            errorView.setVisibility(View.VISIBLE);
        } else {
            adapter.notifyDataSetChanged();
        }

        // The page advances after every completed response, including an empty one, so the next
        // loadRecipes asks for the following page.
        searchParams.page++;

        hideLoading();
    }

    /**
     * Inserts the category header at position 0 only when the first row is not already one, so
     * later pages do not add a second header. The count it shows is the one known when it was
     * first added.
     */
    private void addHeaderItem() {
        if (items.isEmpty() || !(items.get(0) instanceof CategoryResultDetailItem)) {
            RecipeDetailItem header = new CategoryResultDetailItem(this);
            header.keyword = categories;
            header.recipe_all_count = searchParams.pageSize;
            items.add(0, header);
        }
    }

    @Override
    public void showError() {
        Toast.makeText(getApplicationContext(), getString(R.string.Mes0012), Toast.LENGTH_LONG).show();
        hideLoading();
    }

    @Override
    public void showRecipes(SearchRecipeEntity entity) {

        boolean containsAd = false;

        for (SearchRecipeResultEntity result : entity.result) {
            RecipeDetailItem item = new RecipeDetailItem();
            item.recipe_id = result.recipe_id;
            // A placeholder image URL leaves food_image_path unset, so the row carries no image
            // path.
            if (!CommonUtils.isNoImageUrl(result.food_image_path)) {
                item.food_image_path = result.food_image_path;
            }
            item.recipe_url = "https://recipe.example/recipe/" + result.recipe_id + "/";
            item.recipe_title = result.recipe_title;
            item.nickname = result.nickname;
            item.recipe_material = result.recipe_material;
            item.tsukurepo_count = result.tsukurepo_count;
            item.tsukurepo_campaign_id = result.tsukurepo_campaign_id;
            item.pickup = result.pickup;
            item.shop = result.shop;
            item.promotional = result.promotional;

            // Promotional rows get no rank, and the others are numbered continuously across pages.
            // For example, three regular recipes and one promoted recipe on page 1 take ranks 1 to
            // 3, and the first regular recipe on page 2 gets 4.
            if (item.promotional) {
                containsAd = true;
            } else {
                item.recipe_rank = ++rankCounter;
            }
            items.add(item);
        }

        // Stored for onSearchCompleted, which uses 0 to show the "not found" message.
        searchParams.pageSize = entity.header.count;

        // The official-area action is tracked once per response that contains at least one
        // promotional recipe, not once per promoted row.
        if (containsAd) {
            // SiteCatalyst用データ設定
            HashMap<String, Object> detailMap = new HashMap<>();
            detailMap.put(getString(R.string.sc_cdkey_official_area), getString(R.string.sc_value_official_area_category));
            AnalyticsTracker.trackAction(detailMap);
            addTrackingData(detailMap);
        }
    }

    @Override
    public void bindAd(AdInfo adInfo, com.google.android.gms.ads.doubleclick.PublisherAdView adRequest) {
        super.bindAd(adInfo, adRequest);
        // Places the loaded ad in the category result coordinator with the bottom margin applied.
        showAdWithBottomMargin(adInfo, adRequest, R.id.category_result_coordinator);
    }

}
