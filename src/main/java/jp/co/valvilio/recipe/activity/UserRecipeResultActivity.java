/*
 * Paged list of one user's recipes, sorted newest or popular first. onCreate picks the user id
 * from the intent extras, falling back to the session, and subscribes to
 * presenter.loadPopularSortState; renderPopularSort then sets the sort and calls loadRecipes. Each
 * page's rows arrive through showRecipes, and onLoadComplete inserts one header row, refreshes the
 * adapter and advances the page. The sort buttons cancel pending loads, empty the list and restart
 * from page 1.
 */
package jp.co.valvilio.recipe.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.ArrayList;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.adapter.SearchResultAdapter;
import jp.co.valvilio.recipe.e.AnalyticsTracker;
import jp.co.valvilio.recipe.e.UserSession;
import jp.co.valvilio.recipe.domain.entity.RecipeDetailItem;
import jp.co.valvilio.recipe.infrastructure.entity.net.SearchRecipeEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.SearchRecipeEntity.SearchRecipeResultEntity;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi.SearchRecipeSort;
import jp.co.valvilio.recipe.presentation.recipelist.RecipeListPresenter;
import jp.co.valvilio.recipe.presentation.recipelist.RecipeListView;
import jp.co.valvilio.recipe.search.SearchCondition;
import jp.co.valvilio.recipe.util.CommonUtils;

import rx.subscriptions.CompositeSubscription;

public class UserRecipeResultActivity extends BaseActivity2 implements RecipeListView {

    private static final String TAG = UserRecipeResultActivity.class.getSimpleName();
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView recyclerView;
    private static final SearchRecipeSort NEWEST_SORT = SearchRecipeSort.New;
    private static final SearchRecipeSort POPULAR_SORT = SearchRecipeSort.PopularRecent;
    /**
     * Holds the in-flight presenter subscriptions; sort changes clear it, and onDestroy
     * unsubscribes it for good.
     */
    CompositeSubscription subscriptions = new CompositeSubscription();
    RecipeListPresenter presenter;
    SearchCondition searchParams = new SearchCondition();
    private ArrayList<RecipeDetailItem> items = new ArrayList<RecipeDetailItem>();
    /**
     * Counts recipe rows only and never the header row, so once the header is in, items.size() is
     * one larger than this count.
     */
    private int loadedCount = 0;
    private String nickname;
    private String userId = "";
    private String userNickname = "";
    private UserSession userSession;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_my_recipe_result);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing key returns null, which replaces the empty-string defaults.
            userId = extras.getString("KEY_USER");
            userNickname = extras.getString("KEY_NICKNAME");
        }
        userSession = UserSession.getInstance();
        searchParams.categoryId = null;
        // A numeric user id from the extras wins; otherwise a numeric session token is used, with
        // the session's userId as nickname; if neither is numeric, categoryId stays null.
        if (CommonUtils.isInteger(userId)) {
            searchParams.categoryId = Long.valueOf(userId);
            nickname = userNickname;
        } else if (CommonUtils.isInteger(userSession.sessionToken)) {
            searchParams.categoryId = Long.valueOf(userSession.sessionToken);
            nickname = userSession.userId;
        }
        presenter = new RecipeListPresenter(this);
        recyclerView = (RecyclerView) findViewById(R.id.searchResultRecyclerView);
        adapter = new SearchResultAdapter(items, this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        searchParams.page = 1;
        subscriptions.add(presenter.loadPopularSortState());
    }

    public void sortNewest(View view) {
        // clear() cancels pending loads but, unlike unsubscribe(), leaves the composite usable for
        // the subscription added below.
        subscriptions.clear();
        items.clear();
        adapter.notifyDataSetChanged();
        // The counter and page reset together, so ranks restart at 1 and the header is inserted
        // again.
        loadedCount = 0;
        searchParams.page = 1;
        subscriptions.add(presenter.setPopularSort(false));
    }

    public void sortPopular(View view) {
        subscriptions.clear();
        items.clear();
        adapter.notifyDataSetChanged();
        loadedCount = 0;
        searchParams.page = 1;
        subscriptions.add(presenter.setPopularSort(true));
    }

    protected void loadRecipes() {
        showLoading(R.string.Mes0001);
        // The request uses the current page, the id held in categoryId and the chosen sort.
        subscriptions.add(presenter.loadMyRecipes(searchParams.page, searchParams.categoryId, searchParams.sort));
        // The scroll listener and adapter are set again on every load, replacing the previous
        // ones.
        recyclerView.setOnScrollListener(new UserRecipeResultScrollListener(this, (LinearLayoutManager) recyclerView.getLayoutManager()));
        recyclerView.setAdapter(adapter);
        updateBreadcrumb();
        sendScreenView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
        items.clear();
    }

    @Override
    public void onLoadComplete(SearchRecipeSort sort) {
        // Equal sizes mean no header row is in the list yet. For example, a first page of 20 gives
        // size 20 against loadedCount 20, so a header goes to index 0 (size 21); after page two,
        // size 41 against loadedCount 40 adds none. An empty first page still gets the header.
        if (items.size() == loadedCount) {
            RecipeDetailItem item = new RecipeDetailItem();
            item.nickname = nickname;
            // The header's count is the total from the most recent showRecipes call.
            item.recipe_all_count = searchParams.pageSize;
            item.sortType = sort;
            items.add(0, item);
        }
        adapter.notifyDataSetChanged();
        // The page advances only here, so the next load requests the following page.
        searchParams.page++;
        hideLoading();
    }

    @Override
    public void showLoadError() {
        Toast.makeText(getApplicationContext(), getString(R.string.Mes0012), Toast.LENGTH_LONG).show();
        hideLoading();
    }

    @Override
    public void renderPopularSort(boolean isPopular) {
        // false maps to the newest sort; the list is then loaded starting from searchParams.page.
        searchParams.sort = isPopular ? POPULAR_SORT : NEWEST_SORT;
        loadRecipes();
    }

    @Override
    public void showRecipes(SearchRecipeEntity searchRecipeEntity, SearchRecipeSort sort) {
        for (SearchRecipeResultEntity recipeItem : searchRecipeEntity.result) {
            RecipeDetailItem item = new RecipeDetailItem();
            item.recipe_id = recipeItem.recipe_id;
            // The image path is copied only when it is not a no-image URL; otherwise the field
            // stays unset.
            if (!CommonUtils.isNoImageUrl(recipeItem.food_image_path)) {
                item.food_image_path = recipeItem.food_image_path;
            }
            item.recipe_url = "https://recipe.example/recipe/" + recipeItem.recipe_id + "/";
            item.recipe_title = recipeItem.recipe_title;
            item.nickname = recipeItem.nickname;
            item.recipe_material = recipeItem.recipe_material;
            item.tsukurepo_count = recipeItem.tsukurepo_count;
            item.tsukurepo_campaign_id = recipeItem.tsukurepo_campaign_id;
            item.pickup = recipeItem.pickup;
            item.shop = recipeItem.shop;
            if (sort.equals(POPULAR_SORT)) {
                // Ranks continue across pages: with 20 rows already loaded, the next page's first
                // recipe gets rank 21.
                item.recipe_rank = loadedCount + 1;
            }
            items.add(item);
            loadedCount++;
        }
        // The response header's count overwrites pageSize on each page and feeds the header row's
        // recipe_all_count.
        searchParams.pageSize = searchRecipeEntity.header.count;
    }

    private void updateBreadcrumb() {
        // A null sort counts as popular; only an explicit newest sort selects the new-sort page
        // name.
        boolean isPopular = !(searchParams.sort != null && NEWEST_SORT.equals(searchParams.sort));

        // The owner page name is used when the logged-in session token matches the listed id;
        // otherwise the other-user page name is tracked.
        if(userSession.isLoggedIn()
                && userSession.sessionToken.equals(searchParams.categoryId.toString())) {
            //自分の一覧
            setTrackingInfo(getString(R.string.sc_CH_MY_PAGE),
                    isPopular ?
                            AnalyticsTracker.joinWithColon(new String[]{getString(R.string.sc_PN_MY_PAGE_OWNER_LIST), getString(R.string.sc_PN_SORT_POPULAR)})
                            : AnalyticsTracker.joinWithColon(new String[]{getString(R.string.sc_PN_MY_PAGE_OWNER_LIST), getString(R.string.sc_PN_SORT_NEW)}));
        } else {
            //他人の一覧
            setTrackingInfo(getString(R.string.sc_CH_MY_PAGE),
                    isPopular ?
                            AnalyticsTracker.joinWithColon(new String[]{getString(R.string.sc_PN_MY_PAGE_OTHER), getString(R.string.sc_PN_SORT_POPULAR)})
                            : AnalyticsTracker.joinWithColon(new String[]{getString(R.string.sc_PN_MY_PAGE_OTHER), getString(R.string.sc_PN_SORT_NEW)}));
        }
    }
}
