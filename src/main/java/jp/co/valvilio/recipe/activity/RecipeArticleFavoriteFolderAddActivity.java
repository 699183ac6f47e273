/*
 * Shows the user's favorite folders for one recipe so the recipe can be saved into a folder or
 * moved to another one. The two static factories pack the recipe into intent extras, and onCreate
 * rebuilds a RecipeDetailInfo and the optional favorite and source-folder IDs from them. onStart
 * asks FavoriteRecipeTagPresenter for the folder list, choosing the call from the
 * FromRecipeArticleFlg extra. The presenter answers through the FavoriteRecipeTagView callbacks
 * here (showTagList, showTagItem, showMessage, finishWithResultOk), which hide the loading
 * indicator and refill the adapter or end the screen. Every Rx subscription goes into one
 * CompositeSubscription that onDestroy unsubscribes.
 */
package jp.co.valvilio.recipe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.AnalyticsTracker;
import jp.co.valvilio.recipe.e.UserSession;
import jp.co.valvilio.recipe.domain.entity.FavoriteRecipeItem;
import jp.co.valvilio.recipe.domain.entity.FavoriteRecipeTagItem;
import jp.co.valvilio.recipe.domain.entity.RecipeDetailInfo;
import jp.co.valvilio.recipe.presentation.adapter.FavoriteFolderAdapter;
import jp.co.valvilio.recipe.presentation.favoriterecipe.FavoriteRecipeTagPresenter;
import jp.co.valvilio.recipe.presentation.favoriterecipe.FavoriteRecipeTagView;

import rx.subscriptions.CompositeSubscription;

/**
 * レシピ記事画面内のフォルダお気に入り登録画面 display the favorite list. User can change the selection
 */
public class RecipeArticleFavoriteFolderAddActivity extends BaseActivity2 implements FavoriteRecipeTagView {

    /**
     * ログタグ
     */
    private static final String TAG = RecipeArticleFavoriteFolderAddActivity.class.getSimpleName();

    /**
     * Holds the click bindings, tag loads and favorite sync started here so that onDestroy can
     * cancel them all with one call.
     */
    CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * フォルダ一覧のプレゼンター
     */
    FavoriteRecipeTagPresenter presenter;

    /**
     * fAVORITE_TAG list_view adapter
     */
    FavoriteFolderAdapter adapter;

    /**
     * 移動対象のお気に入りレシピID
     */
    Long favoriteRecipeId;

    /**
     * 移動元フォルダのタグID
     */
    Integer moveTagId = null;

    /**
     * clicked recipe detail
     */
    RecipeDetailInfo recipeInfo;

    /**
     * Set only from the intent extra. When true, onStart calls loadFavoriteTags; when false, it loads
     * the tags for favoriteRecipeId.
     */
    private boolean fromRecipeArticle;

    /**
     * レシピ記事から登録する場合のIntentを生成
     */
    public static Intent createIntentFromRecipe(RecipeDetailInfo recipe) {
        // Intent for saving from a recipe article: it sets the flag to true and carries no
        // FavoriteRecipeId or MoveTagId, so onCreate leaves both fields null.
        Intent intent = new Intent(AnalyticsApplication.getAppContext(), RecipeArticleFavoriteFolderAddActivity.class);
        intent.putExtra("RecipeID", recipe.recipeId);
        intent.putExtra("RecipeTitle", recipe.recipeTitle);
        StringBuilder materialBuilder = new StringBuilder();
        // Material names are joined with the ideographic comma U+3001, added only before the
        // second and later names: names A, B, C give "A、B、C", and an empty list gives "".
        for (RecipeDetailInfo.Material mgroup : recipe.materialList) {
            if (materialBuilder.length() != 0) {
                materialBuilder.append("\u3001");
            }
            materialBuilder.append(mgroup.materialName);
        }
        intent.putExtra("Materials", materialBuilder.toString());
        intent.putExtra("ImgUrl", recipe.foodImagePath);
        intent.putExtra("Nickname", recipe.nickname);
        intent.putExtra("TsukurepoCount", recipe.tsukurepoNum);
        intent.putExtra("FromRecipeArticleFlg", true);

        return intent;
    }

    /**
     * Intent for moving an existing favorite: it adds FavoriteRecipeId and the current tagId as
     * MoveTagId, and sets the flag to false so onStart loads tags for this favorite.
     */
    public static Intent createIntentFromFavorite(FavoriteRecipeItem recipeItem) {
        Intent intent = new Intent(AnalyticsApplication.getAppContext(), RecipeArticleFavoriteFolderAddActivity.class);
        intent.putExtra("RecipeID", recipeItem.recipeId);
        intent.putExtra("FavoriteRecipeId", recipeItem.favoriteRecipeId);
        intent.putExtra("RecipeTitle", recipeItem.recipeTitle);
        StringBuilder materialBuilder = new StringBuilder();
        for (String mgroup : recipeItem.materials) {
            if (materialBuilder.length() != 0) {
                materialBuilder.append("\u3001");
            }
            materialBuilder.append(mgroup);
        }
        intent.putExtra("Materials", materialBuilder.toString());
        intent.putExtra("ImgUrl", recipeItem.imgUrl);
        intent.putExtra("Nickname", recipeItem.nickName);
        intent.putExtra("TsukurepoCount", recipeItem.allReportCount);
        intent.putExtra("MoveTagId", recipeItem.tagId);
        intent.putExtra("FromRecipeArticleFlg", false);

        return intent;
    }

    /**
     * 画面生成時の処理
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_recipe_article_favorite_folder_add);
        String cs = getString(R.string.sc_PN_FAVORITE_ADD);
        setTrackingInfo(getString(R.string.sc_CH_FAVORITE_ADD), AnalyticsTracker.joinWithColon(cs));

        setupToolBarVisibility();

        recipeInfo = new RecipeDetailInfo();

        // With no extras, recipeInfo keeps its defaults and fromRecipeArticle stays false.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            recipeInfo.recipeId = bundle.getLong("RecipeID");
            recipeInfo.recipeTitle = bundle.getString("RecipeTitle");
            recipeInfo.materialList = new ArrayList<>();
            // Arrays.asList on one String makes a one-element list, so materialList gets a single
            // Material holding the whole joined text, such as "A、B、C".
            List<String> materials = Arrays.asList(bundle.getString("Materials"));
            for (String mgroup : materials) {
                RecipeDetailInfo.Material materialDetail = new RecipeDetailInfo.Material();
                materialDetail.materialName = mgroup;
                recipeInfo.materialList.add(materialDetail);
            }
            recipeInfo.foodImagePath = bundle.getString("ImgUrl");
            recipeInfo.nickname = bundle.getString("Nickname");

            // Bundle.getLong returns 0 for a missing key, so 0 counts as absent and
            // favoriteRecipeId stays null. The TsukurepoCount and MoveTagId checks below follow
            // the same rule.
            if (bundle.getLong("FavoriteRecipeId") != 0) {
                favoriteRecipeId = bundle.getLong("FavoriteRecipeId");
            }

            if (bundle.getLong("TsukurepoCount") != 0) {
                recipeInfo.tsukurepoNum = bundle.getLong("TsukurepoCount");
            }

            // When moveTagId stays null, showTagList(list, count) drops the first folder.
            if (bundle.getInt("MoveTagId") != 0) {
                moveTagId = bundle.getInt("MoveTagId");
            }

            fromRecipeArticle = bundle.getBoolean("FromRecipeArticleFlg");
        }

        // The presenter keeps this activity as its view and reports results through the callbacks
        // below.
        presenter = new FavoriteRecipeTagPresenter(this);
        List<FavoriteRecipeTagItem> favoriteFolderlist = new ArrayList<>();
        // The adapter starts empty. Only showTagList and showTagItem fill it.
        adapter = new FavoriteFolderAdapter(this, favoriteFolderlist);

        ListView favoriteListView = (ListView) findViewById(R.id.favorite_tag_list_view);
        favoriteListView.setAdapter(adapter);

        // リスト選択時
        favoriteListView.setOnItemClickListener(new FavoriteFolderItemClickListener2(this));

        // 戻る押下
        subscriptions.add(com.jakewharton.rxbinding.view.RxView.clicks(findViewById(R.id.favoriteAddBackButton)).subscribe(new FolderAddFinishObserver(this)));

        // 新しい保存先の作成
        subscriptions.add(com.jakewharton.rxbinding.view.RxView.clicks(findViewById(R.id.newFolderCreate)).subscribe(new FolderAddReloadObserver(this)));
    }


    @Override
    public void onStart() {
        super.onStart();

        // When offline, nothing is loaded and no message is shown. Because this runs on every
        // onStart, returning to the screen reloads the tags, and the show callbacks replace the
        // list because they clear the adapter first.
        if (isNetworkAvailable()) {
            // loadFavoriteTags requests all folders without a recipe ID. The other branch passes
            // favoriteRecipeId, which may be null.
            if (fromRecipeArticle) {
                // レシピ記事から登録の場合
                this.loadFavoriteTags();

            } else {
                // フォルダ移動の場合
                loadFavoriteTags(favoriteRecipeId);
            }

        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The context menu and all subscriptions are released before super.onDestroy, so no
        // callback reaches the view after it is gone.
        View favoriteListView = findViewById(R.id.favorite_tag_list_view);
        unregisterForContextMenu(favoriteListView);

        subscriptions.unsubscribe();
        super.onDestroy();
    }

    /**
     * 新しいフォルダ作成ダイアログを表示
     */
    protected void showNewFolderDialog() {
        // A logged-in user gets a folder-name input dialog. Anyone else gets a login prompt
        // instead.
        if (UserSession.getInstance().isLoggedIn()) {
            View favoriteNamingView = View.inflate(RecipeArticleFavoriteFolderAddActivity.this, R.layout.alert_favorite_add_folder, null);
            final EditText folerNameEditText = (EditText) favoriteNamingView.findViewById(R.id.addFolerName);

            new android.support.v7.app.AlertDialog.Builder(RecipeArticleFavoriteFolderAddActivity.this)
                    .setTitle(R.string.menu_btn021)
                    .setView(favoriteNamingView)
                    .setPositiveButton(R.string.register_btn_text, new FolderNameInputDialogListener(this, folerNameEditText))
                    .setNegativeButton(R.string.cancel_btn_text, null)
                    .create().show();
        } else {
            // ログインする
            new android.support.v7.app.AlertDialog.Builder(RecipeArticleFavoriteFolderAddActivity.this)
                    .setTitle(R.string.menu_btn021)
                    .setMessage(R.string.favorite_recipe_tag_login_msg)
                    .setPositiveButton(R.string.login_btn_text, new FolderAddDialogCancelListener(this))
                    .setNegativeButton(getString(R.string.cancel_btn_text), null)
                    .create().show();
        }
    }

    // フォルダ一覧取得
    public void loadFavoriteTags(Long favoriteRecipeId) {
        // Added to the composite so the request is cancelled in onDestroy.
        subscriptions.add(presenter.loadFavoriteRecipeTags(favoriteRecipeId));
    }

    // フォルダ一覧取得(レシピ記事画面から)
    @Override
    public void loadFavoriteTags() {
        subscriptions.add(presenter.loadFavoriteRecipeTags());
    }

    // フォルダ一覧表示
    @Override
    public void showTagList(List<FavoriteRecipeTagItem> tagList) {
        // Each presenter callback hides the loading indicator first, so it never stays on screen
        // after a result.
        hideLoading();

        // Clearing and then adding replaces the whole list instead of appending to it.
        adapter.clear();
        adapter.addAll(tagList);
        adapter.notifyDataSetChanged();
    }

    // フォルダ一覧表示(表示分)
    @Override
    public void showTagList(List<FavoriteRecipeTagItem> tagList, Long tagCount) {
        hideLoading();

        adapter.clear();
        // 移動元フォルダ未指定の場合は先頭を除く
        if (moveTagId == null) {
            // This changes the caller's list in place. With no source folder, the folders [X, Y,
            // Z] show as [Y, Z].
            tagList.remove(0);
        }
        adapter.addAll(tagList);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void showTagItem(final FavoriteRecipeTagItem item) {
        hideLoading();

        // 新規登録の場合
        item.tagId = -1;

        // After the tagId is set to -1 above to mark a new registration, this single item replaces
        // the whole list.
        adapter.clear();
        adapter.addAll(Arrays.asList(item));
        adapter.notifyDataSetChanged();
    }


    /**
     * toastでエラーメッセージの表示
     */
    @Override
    public void showMessage(int messageId) {
        hideLoading();
        // messageId is a string resource ID, shown as a long toast.
        Toast.makeText(this, messageId, Toast.LENGTH_LONG).show();
    }

    @Override
    public void validateAccessTokenIfLoggedIn() {
        // case login success
        if (UserSession.getInstance().isLoggedIn()) {
            // Guests skip token validation.
            validateAccessToken();
        }
    }

    /**
     * お気に入り件数上限　ダイアログ表示
     */
    @Override
    public void showFavoriteLimitDialog() {
        hideLoading();
        // Shown when the favorite count limit is reached. The cancel button only closes the
        // dialog.
        new android.support.v7.app.AlertDialog.Builder(RecipeArticleFavoriteFolderAddActivity.this)
                .setMessage(R.string.favorite_recipe_count_over_message)
                .setPositiveButton(R.string.login_btn_text, new FolderAddDialogNegativeListener(this))
                .setNegativeButton(R.string.cancel_btn_text, null)
                .create().show();
    }

    // 結果を返して画面を終了
    @Override
    public void finishWithResultOk() {
        // The result is set before finish so the calling screen receives RESULT_OK.
        setResult(RESULT_OK);
        hideLoading();
        finish();
    }

    @Override
    public void onLoginSuccess(boolean loginClicked) {
        // After the base login handling, the favorites are synced to the account, and the
        // subscription is tracked for onDestroy.
        super.onLoginSuccess(loginClicked);

        // アカウント連携
        subscriptions.add(presenter.syncFavoriteRecipes());
    }
}
