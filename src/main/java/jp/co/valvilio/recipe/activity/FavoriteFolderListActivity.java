/*
 * Shows the user's favorite recipe folders in a list and manages them through
 * FavoriteRecipeTagPresenter, which reports back through the FavoriteRecipeTagView methods.
 * Folders are loaded in onStart and favorites synced in onResume, both only when the network is
 * available. Every presenter subscription goes into compositeSubscription, which is released in
 * onDestroy. showTagList fills the list from the loaded folders, while showTagItem shows one entry
 * plus a login footer. Two footer views are added and removed lazily so that neither is attached
 * twice.
 */
package jp.co.valvilio.recipe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.AnalyticsTracker;
import jp.co.valvilio.recipe.e.UserSession;
import jp.co.valvilio.recipe.domain.entity.FavoriteRecipeTagItem;
import jp.co.valvilio.recipe.presentation.adapter.FavoriteFolderAdapter;
import jp.co.valvilio.recipe.presentation.favoritetag.FavoriteRecipeTagPresenter;
import jp.co.valvilio.recipe.presentation.favoritetag.FavoriteRecipeTagView;

import rx.subscriptions.CompositeSubscription;

/**
 * Favorite Folder List Activity.
 */
public class FavoriteFolderListActivity extends RecipeBaseActivity
        implements FavoriteRecipeTagView {

    private static final String TAG = FavoriteFolderListActivity.class.getSimpleName();

    FavoriteRecipeTagPresenter presenter;
    FavoriteFolderAdapter adapter;
    private ListView listView;
    /**
     * Non-null exactly while attached to listView. The same holds for addFavoritesGuide.
     */
    private View loginFooter;
    private View addFavoritesGuide;
    /**
     * Collects the click binding and all presenter calls so onDestroy can cancel them together.
     */
    CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setContentView(R.layout.layout_favorite_folder_recipe);

        setupToolBarVisibility();
        setTrackingInfo(getString(R.string.sc_CH_FAVORITE),
                        AnalyticsTracker.joinWithColon(getString(R.string.sc_PN_FAVORITE_FOLDER_LIST)));

        presenter = new FavoriteRecipeTagPresenter(this);
        
        // Set-up the list adapter
        List<FavoriteRecipeTagItem> favoriteTagList = new ArrayList<>();
        // The adapter starts empty. showTagList and showTagItem replace its contents.
        adapter = new FavoriteFolderAdapter(this, favoriteTagList);
        listView = (ListView) findViewById(R.id.favorite_tag_list_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FavoriteFolderItemClickListener(this));

        // Clicks on the new-folder view go to FolderRefreshAction. The subscription is kept in
        // compositeSubscription so it ends with the activity.
        compositeSubscription.add(com.jakewharton.rxbinding.view.RxView.clicks(findViewById(R.id.newFolderCreate)).subscribe(new FolderRefreshAction(this)));
    }

    /**
     * The popup is anchored to the tapped view, and FavoriteTagMenuListener handles its choices
     * for this particular tag.
     */
    void showTagMenu(FavoriteRecipeTagItem tag, View v) {
        PopupMenu popup = new PopupMenu(this, v, Gravity.TOP | Gravity.RIGHT);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.favorite_tag_list_context_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new FavoriteTagMenuListener(this, tag));
        popup.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isNetworkAvailable()) {
            // A sync runs on every resume while online; its results come back through the view
            // callbacks.
            compositeSubscription.add(presenter.syncFavoriteRecipes());
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Call Analytics
        GoogleAnalytics.getInstance(this).reportActivityStart(this);

        if (isNetworkAvailable()) {
            // Folders reload on each start, but only when the network is available.
            loadFavoriteTags();
        }
    }

    @Override
    public void onStop() {

        // Call Analytics
        GoogleAnalytics.getInstance(this).reportActivityStop(this);

        super.onStop();
    }

    @Override
    public void onDestroy() {
        unregisterForContextMenu(findViewById(R.id.favorite_tag_list_view));
        // Cancels pending presenter work so no callback reaches views after destroy. In RxJava 1,
        // anything added to the composite afterwards is unsubscribed at once.
        compositeSubscription.unsubscribe();
        super.onDestroy();
    }

    protected void showAddFolderDialog() {
        // Logged-in users get a name field whose register button goes to
        // FavoriteFolderAddListener. Others get a prompt whose positive button goes to
        // FavoriteLoginCancelListener.
        if (UserSession.getInstance().isLoggedIn()) {
            View dialogView = View.inflate(this, R.layout.alert_favorite_add_folder, null);
            final EditText editText = (EditText) dialogView.findViewById(R.id.addFolerName);
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.menu_btn021)
                    .setView(dialogView)
                    .setPositiveButton(R.string.register_btn_text, new FavoriteFolderAddListener(this, editText))
                    .setNegativeButton(R.string.cancel_btn_text, null)
                    .create();
            dialog.show();
        } else {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.menu_btn021)
                    .setMessage(R.string.favorite_recipe_tag_login_msg)
                    .setPositiveButton(R.string.login_btn_text, new FavoriteLoginCancelListener(this))
                    .setNegativeButton(getString(R.string.cancel_btn_text), null)
                    .create();
            dialog.show();
        }
    }

    protected void openFavoriteRecipeList() {
        Intent intent = new Intent(getApplicationContext(), FavoriteRecipeListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }
    
    protected void openRecipeList(Integer tagId) {
        Intent intent = new Intent(getApplicationContext(), FavoriteRecipeListActivity.class);
        // The chosen folder's id goes to the recipe list under "TAG_ID".
        intent.putExtra("TAG_ID", tagId);
        startActivity(intent);
    }

    @Override
    public void onLoginSuccess(boolean isNewRecipe) {
        super.onLoginSuccess(isNewRecipe);
        // After login, favorites are synced right away instead of waiting for the next resume.
        compositeSubscription.add(presenter.syncFavoriteRecipes());
    }

    @Override
    public void startLogout() {
        super.startLogout();
        // After logout, the folder list is reloaded.
        loadFavoriteTags();
    }

    @Override
    public void loadFavoriteTags() {
        compositeSubscription.add(presenter.loadFavoriteRecipeTags());
    }


    @Override
    public void showTagList(List<FavoriteRecipeTagItem> data) {
        hideLoading();

        // The incoming data is copied into a fresh list before it reaches the adapter.
        List<FavoriteRecipeTagItem> newList = new ArrayList<>();
        newList.addAll(data);

        adapter.clear();
        adapter.addAll(newList);

        adapter.notifyDataSetChanged();
 
        // A full folder list never shows the login footer.
        hideLoginFooter();

        // Only the first entry's recipeCount is checked. For example, a first folder with 0
        // recipes shows the guide even if later folders have some.
        if (data.size() == 0 || data.get(0).recipeCount == 0) {
            showAddFavoritesGuide();
        }
        else {
            hideAddFavoritesGuide();              
        }
    }

    @Override
    public void showTagItem(FavoriteRecipeTagItem data) {
        hideLoading();

        List<FavoriteRecipeTagItem> newList = new ArrayList<>();
        // Sets tagId to -1 on the passed object itself before listing it as the only entry.
        data.tagId = -1;
        newList.add(data);

        adapter.clear();
        adapter.addAll(newList);

        adapter.notifyDataSetChanged();

        hideAddFavoritesGuide();
        showLoginFooter();
    }

    @Override
    public void showMessage(int resId) {
        hideLoading();
        Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
    }

    @Override
    public void validateAccessTokenIfLoggedIn() {
        if (UserSession.getInstance().isLoggedIn()) {
            validateAccessToken();
        }
    }

    private void showLoginFooter() {
        // Inflated and attached only on first need. The null check keeps it from being added to
        // listView twice.
        if (loginFooter == null) {
            loginFooter = getLayoutInflater().inflate(R.layout.list_favoritefolder_guide_footer, null);
            listView.addFooterView(loginFooter);
            TextView login = (TextView) loginFooter.findViewById(R.id.log_in_button);
            login.setOnClickListener(new FavoriteLoginGuideListener(this));
        }
    }

    private void hideLoginFooter() {
        if (loginFooter != null) {
            listView.removeFooterView(loginFooter);
            // Cleared after removal so the next showLoginFooter inflates and attaches a new
            // footer.
            loginFooter = null;
        }
    }

    private void showAddFavoritesGuide() {
        // Inflated and attached only on first need. The null check keeps it from being added to
        // listView twice.
        if (addFavoritesGuide == null) {
            addFavoritesGuide = getLayoutInflater().inflate(R.layout.list_favorite_recipe_add_favorites_guide, null);
            listView.addFooterView(addFavoritesGuide);
        }
    }

    private void hideAddFavoritesGuide() {
        if (addFavoritesGuide != null) {
            listView.removeFooterView(addFavoritesGuide);
            // Cleared after removal so the next showAddFavoritesGuide attaches the guide again.
            addFavoritesGuide = null;
        }
    }

}
