/*
 * Runs the launch screen: it turns on Crashlytics crash reporting, starts initialization through
 * InitializePresenter when the network is available, runs the database migration and gives the
 * Adobe Config its context. The presenter reports back through the InitializeView callbacks, which
 * either move on to the next screen or show the update, retry or maintenance dialog. Answers from
 * those dialogs return through the two AlertDialogListener methods, keyed by ActivityRequest
 * codes, and can restart initialization. Moving on tries a notification bundle first, then a
 * deep-link URI, and falls back to HomeActivity. Every initialization subscription goes into one
 * CompositeSubscription that is released in onDestroy.
 */
package jp.co.valvilio.recipe.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.adobe.mobile.Config;
import com.crashlytics.android.Crashlytics;

import java.util.HashMap;

import io.fabric.sdk.android.Fabric;
import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.constants.ActivityRequest;
import jp.co.valvilio.recipe.domain.entity.TopPagerInfo.TOP_PAGER_ITEM;
import jp.co.valvilio.recipe.infrastructure.database.migration.DbMigration;
import jp.co.valvilio.recipe.infrastructure.entity.net.CategoryEntity.Category;
import jp.co.valvilio.recipe.infrastructure.exception.RecipeAppException;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi.CategoryType;
import jp.co.valvilio.recipe.presentation.article.AlertDialogBuilder;
import jp.co.valvilio.recipe.presentation.article.AlertDialogListener;
import jp.co.valvilio.recipe.presentation.initialize.InitializePresenter;
import jp.co.valvilio.recipe.presentation.initialize.InitializeView;
import jp.co.valvilio.recipe.util.CategoryUtil;
import jp.co.valvilio.recipe.util.CommonUtils;

import rx.subscriptions.CompositeSubscription;

/**
 * スプラッシュ用アクティビティクラス
 */
public class SplashActivity extends BaseActivity2 implements AlertDialogListener, InitializeView {

    private final static String TAG = SplashActivity.class.getSimpleName();

    /**
     * Holds every initialize subscription, from onCreate and from each retry, so that onDestroy
     * can cancel them all at once.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    private InitializePresenter splashPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_splash);

        Fabric.with(this, new Crashlytics());

        //スプラッシュアクティビティ
        splashPresenter = new InitializePresenter(this);
        // Without a network no initialization starts here, so none of the presenter callbacks come
        // from onCreate.
        if (isNetworkAvailable()) {
            subscriptions.add(splashPresenter.initialize(this));
        }

        DbMigration.migration(getApplicationContext());

        Config.setContext(getApplicationContext());
        Config.setDebugLogging(false);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes before super.onDestroy so a late presenter result cannot call back into the
        // activity as it is torn down.
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void sendScreenView() {
        // 画面計測は sendScreenViewWithFirstLaunchInfo で行う
    }

    @Override
    public void sendScreenViewWithFirstLaunchInfo(HashMap<String, String> map) {
        HashMap<String, Object> contextData = new HashMap<>();
        contextData.putAll(map);

        String channel = getString(R.string.sc_CH_SPLASH);
        String pageName = getString(R.string.sc_PN_SPLASH);
        setTrackingInfoWithData(channel, pageName, contextData);
        // Calls the base class directly because this class overrides sendScreenView with an empty
        // body; the first-launch data is copied into an Object-valued map because
        // setTrackingInfoWithData takes that type.
        super.sendScreenView();
    }

    @Override
    public void navigateToMain() {
        Intent intent;
        Bundle extra = getIntent().getExtras();
        // A notification bundle takes priority over any URI, but only when createIntentFromBundle
        // returns an intent that still carries extras; otherwise control falls through to the URI
        // check.
        if (extra != null) {
            intent = NotificationReceiverActivity.createIntentFromBundle(extra);
            if (intent.getExtras() != null) {
                startActivity(intent);
                finish();
                return;
            }
        }
        Uri uri = getIntent().getData();
        if (uri == null) {
            startActivity(new Intent(getApplicationContext(), HomeActivity.class));
            finish();
        } else {
            // Any exception from routeUri, including the RecipeAppException it throws for a bad
            // path, falls back to HomeActivity, and finally makes sure the splash activity is
            // finished in either case.
            try {
                routeUri(uri);
            } catch (Exception e) {
                startActivity(new Intent(getApplicationContext(), HomeActivity.class));
            } finally {
                finish();
            }
        }
    }

    @Override
    public void showOptionalUpdate(final String newVersion) {
        String message = getUpdateMessage(newVersion);
        new AlertDialogBuilder(this)
                .setMessage(message)
                .setPositiveButton(R.string.update_btn_text)
                .setNegativeButton(R.string.cancel_btn_text)
                .setRequestCode(ActivityRequest.UPDATE.getRequestCode())
                .show();
    }

    @Override
    public void showNetworkErrorDialog() {
        // currentDialog keeps the retry dialog from being stacked when initialization fails more
        // than once; the RETRY handler clears it so a later failure can show the dialog again.
        if (currentDialog == null) {
            currentDialog = new AlertDialogBuilder(this)
                    .setTitle(R.string.retry_dialog)
                    .setPositiveButton(R.string.retry_btn_text)
                    .setNegativeButton(R.string.cancel_btn_text)
                    .setRequestCode(ActivityRequest.RETRY.getRequestCode())
                    .show();
        }
    }

    @Override
    public void showMaintenance(String title) {
        // A blank or missing title is replaced by a built-in message. The dialog cannot be
        // cancelled, so the only way out is OK, which sends FINISH and closes the activity.
        if (CommonUtils.isNullOrBlankLiteral(title)) {
            title = "\u3044\u3064\u3082\u3054\u5229\u7528\u3044\u305f\u3060\u304d\u3042\u308a\u304c\u3068\u3046\u3054\u3056\u3044\u307e\u3059\u3002\u3054\u8ff7\u60d1\u3092\u304a\u304b\u3051\u3057\u307e\u3059\u304c\u3001\u30e1\u30f3\u30c6\u30ca\u30f3\u30b9\u7d42\u4e86\u307e\u3067\u304a\u5f85\u3061\u304f\u3060\u3055\u3044\u3002";
        }

        new AlertDialogBuilder(this)
                .setTitle("\u73fe\u5728\u30e1\u30f3\u30c6\u30ca\u30f3\u30b9\u4e2d\u3067\u3059")
                .setMessage(title)
                .setPositiveButton("OK")
                .setCancelable(false)
                .setRequestCode(ActivityRequest.FINISH.getRequestCode())
                .show();
    }


    @Override
    public void onDialogItemSelected(int requestCode, int selectedItem, Bundle args) {
        // For UPDATE and FORCE_UPDATE this opens the store, FINISH closes the activity, and RETRY
        // clears the dialog guard and starts initialization again; any other code also starts
        // initialization again.
        if (requestCode == ActivityRequest.UPDATE.getRequestCode()) {
            openPlayStore();
        } else if (requestCode == ActivityRequest.FINISH.getRequestCode()) {
            finish();
        } else if (requestCode == ActivityRequest.RETRY.getRequestCode()) {
            currentDialog = null;
            subscriptions.add(splashPresenter.initialize(this));
        } else if (requestCode == ActivityRequest.FORCE_UPDATE.getRequestCode()) {
            openPlayStore();
        } else {
            subscriptions.add(splashPresenter.initialize(this));
        }
    }

    @Override
    public void onDialogButtonSelected(int requestCode, Bundle args) {
        // The other button declines: skipping an optional update continues to the main screen, and
        // declining a retry closes the app.
        if (requestCode == ActivityRequest.UPDATE.getRequestCode()) {
            navigateToMain();
        } else if (requestCode == ActivityRequest.RETRY.getRequestCode()) {
            finish();
        }
    }

    private void routeUri(Uri uri) {
        // split with limit 0 drops trailing empty strings, so a path of just "/" gives length 0
        // and opens home. A path like "/recipe/1234567890" gives ["", "recipe", "1234567890"], so
        // path[1] is the dispatcher and path[2] its argument.
        String[] path = uri.getPath().split("/", 0);
        if (path.length == 0) {
            openHome();
            return;
        } else if (path.length < 3) {
            throw new RecipeAppException(String.format("invalid uri:%s", uri.getPath()));
        }
        String dispatcher = path[1];
        if (CommonUtils.isNullOrBlankLiteral(dispatcher)) {
            throw new RecipeAppException(String.format("invalid uri:%s", uri.getPath()));
        }
        if ("recipe".equals(dispatcher)) {
            openRecipe(uri, path);
        } else if ("search".equals(dispatcher) || "word".equals(dispatcher)) {
            openSearch(uri, path);
        } else if ("category".equals(dispatcher)) {
            openCategory(uri, path);
        } else if ("news".equals(dispatcher)) {
            openNews(uri, path);
        } else {
            throw new RecipeAppException(String.format("invalid uri:%s", uri.getPath()));
        }
    }

    private void openHome() {
        startActivity(new Intent(getApplicationContext(), HomeActivity.class));
    }

    private void openRecipe(Uri uri, String[] path) {
        // /recipe/1234567890
        if (path.length != 3) {
            // Only the exact form with one ten-digit id is accepted, and it is parsed to a Long
            // for RecipeArticleActivity.
            throw new RecipeAppException(String.format("invalid uri:%s", uri.getPath()));
        }
        String recipeIdStr = path[2];
        if (!CommonUtils.isTenDigitNumber(recipeIdStr)) {
            throw new RecipeAppException(String.format("invalid uri:%s", uri.getPath()));
        }

        startActivity(RecipeArticleActivity.createIntent(Long.valueOf(recipeIdStr)));
    }

    private void openSearch(Uri uri, String[] path) {
        // /search/${keyword}
        // /word/${keyword}
        if (path.length != 3 &&
                (path.length != 4 || !CommonUtils.isInteger(path[3]))) {
            throw new RecipeAppException(String.format("invalid uri:%s", uri.getPath()));
        }
        // The keyword is URL-decoded and trimmed, and ideographic spaces are treated like ASCII
        // spaces so both kinds separate words.
        String query = CommonUtils.trim(Uri.decode(path[2]));
        if (CommonUtils.isNullOrBlankLiteral(query)) {
            throw new RecipeAppException(String.format("invalid uri:%s", uri.getPath()));
        }
        String[] words = query.replace("\u3000", " ").split(" ");
        if (words.length == 0) {
            throw new RecipeAppException(String.format("invalid uri:%s", uri.getPath()));
        }
        StringBuffer buf = new StringBuffer();
        StringBuffer exKeywordBuf = new StringBuffer();
        for (int i = 0; i < words.length; ++i) {
            String word = words[i];
            // マイナスを除外キーワードとみなす
            if (word.startsWith("-")) {
                if (exKeywordBuf.length() != 0) {
                    exKeywordBuf.append(" ");
                }
                exKeywordBuf.append(word.substring("-".length(), word.length()));
            } else {
                if (buf.length() != 0) {
                    buf.append(" ");
                }
                buf.append(word);
            }
        }
        // The search screen is opened in SEARCH mode with no category filter, and both catalyst
        // values are set to Search.
        Intent intent = new Intent(getApplicationContext(), SearchResultActivity.class);
        intent.putExtra("KEY_SEARCH", buf.toString());
        intent.putExtra("EXCLUDE_KEYWORD", exKeywordBuf.toString());
        intent.putExtra("KEY_MODE", "SEARCH");
        intent.putExtra("KEY_CATEGORIES", "");
        intent.putExtra("CATALYST1", "Search");
        intent.putExtra("CATALYST2", "Search");
        startActivity(intent);
    }

    private void openCategory(Uri uri, String[] path) {
        // /category/1234567890
        // /category/1234567-123456789
        if (path.length != 3 &&
                (path.length != 4 || !CommonUtils.isInteger(path[3]))) {
            throw new RecipeAppException(String.format("invalid uri:%s", uri.getPath()));
        }
        String categoryCode = path[2];
        // The code is checked by the presenter first, then parsed into a type and an id. The
        // category name shown on the next screen comes from master data, not from the URI.
        if (!splashPresenter.isCategoryConsistent(categoryCode)) {
            throw new RecipeAppException(String.format("invalid uri:%s", uri.getPath()));
        }
        CategoryType type = CategoryUtil.parseCategoryType(categoryCode);
        Long id = CategoryUtil.parseCategoryId(type, categoryCode);
        Category category = splashPresenter.getCategory(type, id);
        if (category == null) { // マスターデータにカテゴリ存在しないなら処理しない
            throw new RecipeAppException(String.format("invalid uri:%s", uri.getPath()));
        }
        String categoryName = category.category_name;
        startActivity(CategoryResultActivity.createIntent(categoryCode, categoryName));
    }

    private void openNews(Uri uri, String[] path) {
        // /news/1555
        // /news/
        if (path.length != 3 &&
                (path.length != 4 || !CommonUtils.isInteger(path[3]))) {
            throw new RecipeAppException(String.format("invalid uri:%s", uri.getPath()));
        }
        if (path.length == 3) {
            // デイリシャスへ
            startActivity(HomeActivity.createIntent(TOP_PAGER_ITEM.DAYLICIOUS));
        } else if (path.length == 4) {
            // デイリシャス詳細に移動
            startActivity(DayliciousDetailActivity.createIntent(path[3]));
        }
    }


}
