/*
 * Shows one favourite-recipe folder as a three-column grid that loads page by page. reloadFolder
 * runs on each resume while the network is up, and again after the folder-add screen returns
 * RESULT_OK. It empties the adapter, resets paging and asks the presenter for the folder's tag
 * data. The presenter answers through showFavoriteRecipeTag, which fills the header and then
 * either requests the first page or shows the empty view, and then through showFavoriteRecipes,
 * which appends each page. pageNumber, tagItem and requestSubscriptions are shared by these steps,
 * so a reload resets them before new requests go out.
 */
package jp.co.valvilio.recipe.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.constants.ActivityRequest;
import jp.co.valvilio.recipe.domain.entity.FavoriteRecipeItem;
import jp.co.valvilio.recipe.domain.entity.FavoriteRecipeTagItem;
import jp.co.valvilio.recipe.e.AnalyticsTracker;
import jp.co.valvilio.recipe.e.UserSession;
import jp.co.valvilio.recipe.presentation.adapter.EndlessScrollListener;
import jp.co.valvilio.recipe.presentation.adapter.FavoriteRecipeAdapter;
import jp.co.valvilio.recipe.presentation.adapter.RecipeWallListener;
import jp.co.valvilio.recipe.presentation.favorite.FavoriteRecipePresenter;
import jp.co.valvilio.recipe.presentation.favorite.FavoriteView;
import jp.co.valvilio.recipe.util.CommonUtils;

import rx.subscriptions.CompositeSubscription;

public class FavoriteRecipeListActivity extends RecipeBaseActivity implements RecipeWallListener, FavoriteView {
    private static final String TAG = FavoriteRecipeListActivity.class.getSimpleName();

    /**
     * Stays null when the intent carries no extras, which onMenuClick treats as the all-recipes
     * list; with extras but no TAG_ID key, Bundle.getInt yields 0.
     */
    Integer tagId;

    FavoriteRecipePresenter presenter;

    /**
     * Holds the click binding for the whole life of the activity, while requestSubscriptions holds
     * only the network loads that a reload cancels.
     */
    CompositeSubscription subscriptions = new CompositeSubscription();

    CompositeSubscription requestSubscriptions = new CompositeSubscription();

    /**
     * Height and visibility read from the layout in onCreate, so showFavoriteRecipeTag can put
     * back what showEmptyResult changed (the 100 dp list height and the shown no-result view).
     */
    private int recyclerViewHeight;

    private int noResultVisibility;

    FavoriteRecipeTagItem tagItem;

    private RecyclerView recyclerView;

    FavoriteRecipeAdapter adapter;

    private EndlessScrollListener scrollListener;

    boolean loading;

    /**
     * This is the next page to request. reloadFolder resets it to 1, and each request advances
     * it by one.
     */
    int pageNumber;

    private PopupMenu popupMenu;

    /**
     * Rounds density times dp; at density 1.5, 5 dp gives 7.5, which rounds to 8 pixels.
     */
    static int dpToPx(float dp) {
        return Math.round(AnalyticsApplication.getDisplayMetrics().density * dp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_favorite_recipe_list);

        final Bundle bundle = getIntent().getExtras();
        if (bundle != null ) {
            tagId = bundle.getInt("TAG_ID");
        }

        setTrackingInfo(getString(R.string.sc_CH_FAVORITE),
                AnalyticsTracker.joinWithColon(getString(R.string.sc_PN_FAVORITE_RECIPE_LIST)));

        this.presenter = new FavoriteRecipePresenter(this);

        this.recyclerView = (RecyclerView) findViewById(R.id.favorite_recipe_recycler_view);
        recyclerViewHeight = recyclerView.getLayoutParams().height;
        noResultVisibility = findViewById(R.id.layout_result_none).getVisibility();
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3);
        this.recyclerView.setLayoutManager(layoutManager);
        setupGridLayout();

        // Starts empty. Content arrives only through reloadFolder.
        adapter = new FavoriteRecipeAdapter(this, new ArrayList<FavoriteRecipeItem>());
        adapter.listener = this;
        this.recyclerView.setAdapter(adapter);

        final View btn = findViewById(R.id.login_btn);
        subscriptions.add(com.jakewharton.rxbinding.view.RxView.clicks(btn)
                .subscribe(new FavoriteListRefreshAction(this)));
        // The login button appears only for users who are not logged in; a successful login ends
        // this screen through onLoginSuccess.
        btn.setVisibility(UserSession.getInstance().isLoggedIn() ? View.GONE : View.VISIBLE);

        // Built on the grid's own layout manager; reloadFolder calls reset on it whenever the list
        // is emptied.
        scrollListener = new FavoriteRecipeScrollListener(this,
                recyclerView.getLayoutManager());
        recyclerView.setOnScrollListener(scrollListener);
    }

    private void setupGridLayout() {
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Any other layout manager gets neither the span lookup nor the item decoration.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) layoutManager;
            manager.setSpanSizeLookup(new FavoriteRecipeSpanSizeLookup(this));

            recyclerView.addItemDecoration(new FavoriteRecipeItemDecoration(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the folder-add screen started by openFolderAdd triggers a reload;
        // other request codes and cancels leave the list as it is.
        if (requestCode == ActivityRequest.ADD_FAVORITE_ON_RECIPE_ARTICLE.getRequestCode()
                && resultCode == RESULT_OK) {
            reloadFolder();
        }
    }

    @Override
    public void onLoginSuccess(boolean isUpdateUserPaditAccountId) {
        super.onLoginSuccess(isUpdateUserPaditAccountId);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate on first start, which is how the empty adapter gets its
        // first content; without a connection no request is made and the current list is kept.
        if (isNetworkAvailable()) {
            reloadFolder();
        }
    }

    @Override
    public void startLogout() {
        super.startLogout();
        finish();
    }

    @Override
    public void reloadFolder() {
        adapter.clear();
        scrollListener.reset();

        tagItem = null;
        pageNumber = 1;

        // Requests from an earlier load are cancelled before the new load starts.
        requestSubscriptions.clear();
        // clear, unlike unsubscribe, leaves the composite usable, so this add still takes effect.
        requestSubscriptions.add(presenter.loadFavoriteRecipeTags(tagId));
    }

    @Override
    public void showFavoriteRecipeTag(FavoriteRecipeTagItem favoriteRecipeTagItem) {
        tagItem = favoriteRecipeTagItem;

        if (tagItem.tagId == -1) {
            // フォルダIDが「-1」の場合は、「すべてのレシピ」
            adapter.headerTitle = getString(R.string.favorite_recipe_all_recipes_folder_name);
        } else {
            adapter.headerTitle = tagItem.tagName;
        }
        adapter.count = tagItem.recipeCount;

        if (tagItem.recipeCount == 0) {
            // With no recipes there is no first item to supply an image, so an image from an
            // earlier load is dropped.
            adapter.headerImageUrl = null;
        }
        // Position 0 is the header, so only that row is redrawn with the new title, count and
        // image URL.
        adapter.notifyItemChanged(0);

        // 最初にレシピ件数が0件の場合、レシピリクエストをスキップします
        if (tagItem.recipeCount > 0) {
            // Undoes an earlier showEmptyResult by restoring the layout's own visibility and list
            // height before the first page loads.
            findViewById(R.id.layout_result_none).setVisibility(noResultVisibility);
            final ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            params.height = recyclerViewHeight;
            recyclerView.setLayoutParams(params);
            loadNextPage();
        } else {
            showEmptyResult();
        }
    }

    protected void loadNextPage() {
        // Post-increment sends the current number before advancing it; after reloadFolder the
        // first call asks for page 1 and leaves 2 for the next.
        requestSubscriptions.add(presenter.loadFavoriteRecipeList(pageNumber++, tagId));
    }

    protected void showEmptyResult() {
        final View noResultView = findViewById(R.id.layout_result_none);
        noResultView.setVisibility(View.VISIBLE);
        final TextView noResultText = (TextView) findViewById(R.id.result_none_text);
        noResultText.setText(getString(R.string.Mes0013));

        final ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        params.height = CommonUtils.dpToPx(100);
        recyclerView.setLayoutParams(params);

        // No recipe request follows an empty result, so the loading state is ended here.
        hideLoading();
    }

    @Override
    public void onMenuClick(final int position, View v) {
        // Counting from position 1, every third item anchors right: position 3 gives (3-1)%3 = 2
        // and uses RIGHT, while positions 1 and 2 give 0 and 1 and use no gravity.
        final int gravity = (position - 1) % 3 == 2 ? Gravity.RIGHT : Gravity.NO_GRAVITY;
        // Kept in a field so onConfigurationChanged can dismiss it.
        popupMenu = new PopupMenu(this, v, gravity);

        final MenuInflater inflater = popupMenu.getMenuInflater();
        if (tagId == null) {
            // 「すべてのレシピ」の場合
            inflater.inflate(R.menu.favorite_recipe_list_context_menu_for_all_recipes, popupMenu.getMenu());
        } else {
            // 「レシピフォルダ」の場合
            inflater.inflate(R.menu.favorite_recipe_list_context_menu_for_user_folder, popupMenu.getMenu());
        }

        final FavoriteRecipeItem item = (FavoriteRecipeItem) adapter.getItem(position);

        popupMenu.setOnMenuItemClickListener(new FavoriteRecipeMenuListener(this, item, this));

        popupMenu.show();
    }

    protected void openFolderAdd(FavoriteRecipeItem item) {
        Intent intent = RecipeArticleFavoriteFolderAddActivity.createIntentFromFavorite(item);
        // Uses the same request code that onActivityResult checks, so a successful add reloads
        // this folder.
        startActivityForResult(intent, ActivityRequest.ADD_FAVORITE_ON_RECIPE_ARTICLE.getRequestCode());
    }

    @Override
    public void onFolderClick(int position) {
        final FavoriteRecipeItem item = (FavoriteRecipeItem) adapter.getItem(position);
        startActivity(RecipeArticleActivity.createIntent(item.recipeId));
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void showFavoriteRecipes(List<FavoriteRecipeItem> items) {
        // A count of 1 means the adapter holds only the header, that is, this is the first page
        // after a reload. That page's first recipe image becomes the header image, while later
        // pages and empty pages leave the header alone.
        if (adapter.getItemCount() == 1 && items.size() > 0) {
            final FavoriteRecipeItem item = items.get(0);
            adapter.headerImageUrl = item.imgUrl;
            adapter.notifyItemChanged(0);
        }

        adapter.addAll(items);

        // Runs for empty pages too, so the loading state ends even when nothing is added.
        hideLoading();
    }

    @Override
    public void showMessage(int messageResId) {
        // Loading is ended before the toast, so a failed request does not leave it running.
        hideLoading();
        Toast.makeText(this, messageResId, Toast.LENGTH_LONG).show();
    }

    @Override
    public void validateAccessTokenIfLoggedIn() {
        if (UserSession.getInstance().isLoggedIn()) {
            validateAccessToken();
        }
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    public void onStop() {
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // After unsubscribe, any later add to these composites is unsubscribed at once, so a load
        // requested after destroy is cancelled as soon as it is added.
        subscriptions.unsubscribe();
        requestSubscriptions.unsubscribe();
        recyclerView.setOnScrollListener(null);
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // An open popup is dismissed and dropped on a configuration change; the next menu click
        // builds a new one.
        if (popupMenu != null) {
            popupMenu.dismiss();
            popupMenu = null;
        }
    }
}
