/*
 * Routes a tapped push notification to the matching screen. The static factories serialize the
 * notification's key/value pairs to JSON under the "notificationData" extra, and onCreate decodes
 * it and chooses one of two paths. Console notifications carry page_name and are dispatched on
 * that value. Other notifications carry a url, whose sc query parameter gives a category code that
 * selects either URL-path routing or regex ID extraction, with analytics recorded on the way.
 * Missing or invalid values fall back to the home screen, and each open* helper starts the target
 * and then closes this activity.
 */
package jp.co.valvilio.recipe.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.AnalyticsTracker;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi;
import jp.co.valvilio.recipe.presentation.article.PopularContentsType;
import jp.co.valvilio.recipe.presentation.popularpresenter.notification.NotificationClickPresenter;
import jp.co.valvilio.recipe.util.CategoryUtil;
import jp.co.valvilio.recipe.util.CommonUtils;

import rx.subscriptions.CompositeSubscription;

/**
 * Notificationのクリック時に表示される遷移先画面.
 * コンソールと購読からの通知は形式が異なるため、それぞれで抽出方法を分ける
 */
public class NotificationReceiverActivity extends AppCompatActivity {


    private static final String TAG = NotificationReceiverActivity.class.getSimpleName();
    private static final Gson gson = new Gson();
    /**
     * Created in onCreate only when the intent has extras, before either dispatch path runs; the
     * category checks and category lookups below depend on it.
     */
    private NotificationClickPresenter presenter;
    /**
     * Holds the click-marking subscription started on the subscribed-notification path.
     */
    private CompositeSubscription subscriptions;
    /**
     * Shared scratch state overwritten by every extract* call, so a value read after another
     * extract* call belongs to that later call.
     */
    private Pattern pattern;
    private Matcher matcher;

    public NotificationReceiverActivity() {
        this.subscriptions = new CompositeSubscription();
    }

    public static Intent createIntent(@NonNull Map<String, String> data) {
        return buildIntent(data);
    }

    /**
     * 通知のBundleからIntentを生成する.
     * <p>
     * page_nameがあればコンソール通知のキー、なければ購読通知のキーのみ抜き取り、Intentに渡す
     */
    public static Intent createIntentFromBundle(@Nullable Bundle bundle) {
        // A null bundle leaves the map empty, so buildIntent adds no extra and onCreate opens the
        // home screen.
        Map<String, String> data = new HashMap<>();
        if (null != bundle) {
            // A non-empty page_name marks a console notification: only DeepLinkKey names are
            // copied. Otherwise only NotificationExtraKey names are copied. Empty values are
            // dropped in both cases, so every value that reaches the map is non-empty.
            if (!TextUtils.isEmpty(bundle.getString(DeepLinkKey.page_name.name()))) {
                for (DeepLinkKey key : DeepLinkKey.values()) {
                    String value = bundle.getString(key.name());
                    if (!TextUtils.isEmpty(value)) {
                        data.put(key.name(), value);
                    }
                }
            } else {
                for (NotificationExtraKey key : NotificationExtraKey.values()) {
                    String value = bundle.getString(key.name());
                    if (!TextUtils.isEmpty(value)) {
                        data.put(key.name(), value);
                    }
                }
            }
        }
        return buildIntent(data);
    }

    /**
     * The extra is written only for a non-empty map. An intent without it decodes to null in
     * onCreate, which then opens the home screen.
     */
    private static Intent buildIntent(@Nullable Map<String, String> data) {
        Intent intent = new Intent(AnalyticsApplication.getAppContext(), NotificationReceiverActivity.class);
        if (null != data && !data.isEmpty()) {
            intent.putExtra("notificationData", gson.toJson(data));
        }
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            openHome();
        } else {
            presenter = new NotificationClickPresenter();
            String notificationDataString = bundle.getString("notificationData");
            // The raw Map.class target works because the JSON was produced from a Map<String,
            // String>, so its values come back as strings.
            Map<String, String> notificationData = gson.fromJson(notificationDataString, Map.class);

            if (null == notificationData || notificationData.isEmpty()) {
                openHome();
            } else {
                // コンソールからの通知である場合、"page_name"というキーにマッチする値が格納されている
                if (notificationData.containsKey(DeepLinkKey.page_name.name())) {
                    showActivityByConsoleNotification(notificationData);
                } else {
                    showActivityBySubscribedNotification(notificationData);
                }
            }
        }
    }

    /**
     * ユーザが購読しているNotificationの場合.
     * URLのscパラメータから遷移先を判定する
     *
     * @param notificationData 通知に含まれるデータ
     */
    private void showActivityBySubscribedNotification(@NonNull Map<String, String> notificationData) {
        Log.d(TAG, "showActivityBySubscribedNotification");
        // Uri.getQueryParameter decodes the sc value before it is split.
        String url = notificationData.get(NotificationExtraKey.url.name());
        Uri uri = Uri.parse(url);

        // scパラメータを区切り文字で分割した3番目の要素で通知の種類を判定する
        String categoryCode = uri.getQueryParameter(getString(R.string.NOTIFICATION_URL_SC_KEY)).split(getString(R.string.NOTIFICATION_URL_SCID_DELIMITER))[2];
        // messageId must be a decimal number, or Long.valueOf throws. The click is marked before
        // the category switch, so it is recorded whichever screen opens.
        Long messageId = Long.valueOf(notificationData.get(NotificationExtraKey.messageId.name()));
        // Push通知クリックの計測
        subscriptions.add(presenter.markNotificationClicked(messageId));

        // "info" and "osusume" are routed by the URL path. The other codes pull an ID out of the
        // full url with a regex, track a fixed analytics parameter and open the screen, or open
        // home when no ID is found.
        switch (categoryCode) {
            case "info":
                showActivityByUri(uri, NotificationType.INFO);
                break;
            case "osusume":
                showActivityByUri(uri, NotificationType.OSUSUME);
                break;

            case "kondate":
                // Null unless the whole url matches the menu regex and its single group is an
                // integer.
                Long menuId = extractMenuId(url);
                if (null != menuId) {
                    // Push通知からの計測
                    HashMap<String, Object> analyticsMap = new HashMap<>();
                    analyticsMap.put(getString(R.string.sc_cdkey_notification), getString(R.string.sc_value_notification_open));
                    analyticsMap.put(getString(R.string.sc_cdkey_notification_parameter), getString(R.string.sc_notification_kondate_open));
                    AnalyticsTracker.trackAction(analyticsMap);
                    // 献立メニュー詳細画面に遷移
                    openMenuDetailById(menuId);
                } else {
                    openHome();
                }
                break;
            case "pickup":
                String articleId = extractArticleId(url);
                if (!TextUtils.isEmpty(articleId)) {
                    // Push通知からの計測
                    HashMap<String, Object> analyticsMap = new HashMap<>();
                    analyticsMap.put(getString(R.string.sc_cdkey_notification), getString(R.string.sc_value_notification_open));
                    analyticsMap.put(getString(R.string.sc_cdkey_notification_parameter), getString(R.string.sc_notification_pickup_open));
                    AnalyticsTracker.trackAction(analyticsMap);
                    // レシピ記事詳細画面に遷移
                    openRecipeArticle(articleId);
                } else {
                    openHome();
                }
                break;
            case "popular":
                String categoryMidCode = extractCategoryCode(url);
                if (!TextUtils.isEmpty(categoryMidCode)) {
                    // The catch covers both the analytics call and openCategoryResult, so any
                    // failure there lands on the home screen.
                    try {
                        // Push通知からの計測
                        HashMap<String, Object> analyticsMap = new HashMap<>();
                        analyticsMap.put(getString(R.string.sc_cdkey_notification), getString(R.string.sc_value_notification_open));
                        analyticsMap.put(getString(R.string.sc_cdkey_notification_parameter), getString(R.string.sc_notification_popular_open));
                        AnalyticsTracker.trackAction(analyticsMap);
                        // カテゴリ検索結果画面に遷移
                        openCategoryResult(categoryMidCode);
                    } catch (Exception e) {
                        Log.w(TAG, "showActivityBySubscribedNotification error", e);
                        openHome();
                    }
                } else {
                    openHome();
                }
                break;
            case "repeat":
                // Repeat notifications use the same article regex as pickup, because both open the
                // recipe article screen.
                String recipeId = extractArticleId(url);
                if (!TextUtils.isEmpty(recipeId)) {
                    // Push通知からの計測
                    HashMap<String, Object> analyticsMap = new HashMap<>();
                    analyticsMap.put(getString(R.string.sc_cdkey_notification), getString(R.string.sc_value_notification_open));
                    analyticsMap.put(getString(R.string.sc_cdkey_notification_parameter), getString(R.string.sc_notification_repeat_open));
                    AnalyticsTracker.trackAction(analyticsMap);
                    // レシピ記事詳細画面に遷移
                    openRecipeArticle(recipeId);
                } else {
                    openHome();
                }
                break;
            default:
                openHome();
                break;
        }
    }

    /**
     * URLから画面遷移するメインメソッド.
     *
     * @param uri      URL
     * @param category 通知カテゴリがINFOかオススメか
     */
    private void showActivityByUri(@NonNull Uri uri, NotificationType category) {
        // Every branch records an analytics parameter built as the category label plus a
        // destination suffix. For example, an INFO notification that opens a recipe records the
        // INFO label followed by the recipe part. Only URLs whose authority equals the recipe
        // domain resource are routed to native screens; other hosts open in the web view.
        List<String> items = uri.getPathSegments();
        HashMap<String, Object> analyticsMap = new HashMap<>();
        analyticsMap.put(getString(R.string.sc_cdkey_notification), getString(R.string.sc_value_notification_open));
        String categoryStr = getString(category.resId);
        if (uri.getAuthority().equals(getString(R.string.NOTIFICATION_URL_RECIPE_DOMAIN))) {
            // パスが空の場合はホーム画面を開く
            if (items.size() < 1) {
                String categoryTypeStr = categoryStr + getString(R.string.sc_notification_home_part);
                analyticsMap.put(getString(R.string.sc_cdkey_notification_parameter), categoryTypeStr);
                AnalyticsTracker.trackAction(analyticsMap);
                openHome();
                return;
            }

            // The first path segment picks the screen. Unknown segments fall through to the web
            // view.
            switch (items.get(0)) {
                case "recipe": // レシピ画面
                    String categoryTypeRecipeStr = categoryStr + getString(R.string.sc_notification_recipe_part);
                    // IDがおかしければWEBviewに遷移
                    if (items.size() < 2 || (!CommonUtils.isInteger(items.get(1)))) {
                        String categoryTypeRecipeWebStr = categoryStr + getString(R.string.sc_notification_web_part);
                        analyticsMap.put(getString(R.string.sc_cdkey_notification_parameter), categoryTypeRecipeWebStr);
                        AnalyticsTracker.trackAction(analyticsMap);
                        openWebView(uri.toString());
                    } else {
                        analyticsMap.put(getString(R.string.sc_cdkey_notification_parameter), categoryTypeRecipeStr);
                        // finish() inside openRecipeArticle does not return early, so the tracking
                        // on the next line still runs.
                        openRecipeArticle(items.get(1));
                        AnalyticsTracker.trackAction(analyticsMap);
                    }
                    break;
                case "category":
                    // カテゴリーが不正な場合はWebviewへ
                    boolean isConsistency;
                    try {
                        // With only the "category" segment, get(1) throws
                        // IndexOutOfBoundsException, and the catch sends that case to the web view
                        // together with any presenter failure.
                        isConsistency = presenter.checkCategoryConsistency(items.get(1));
                    } catch (Exception e) {
                        analyticsMap.put(getString(R.string.sc_cdkey_notification_parameter), categoryStr + getString(R.string.sc_notification_web_part));
                        AnalyticsTracker.trackAction(analyticsMap);
                        openWebView(uri.toString());
                        break;
                    }
                    // カテゴリーコードがない、または不正な場合はWebviewへ
                    if (items.size() >= 2 && isConsistency) {
                        // Exactly two segments open the category result for the code in the second
                        // segment.
                        if (items.size() < 3) {
                            // Categoryのみ
                            analyticsMap.put(getString(R.string.sc_cdkey_notification_parameter), categoryStr + getString(R.string.sc_notification_category_part));
                            openCategoryResult(items.get(1));
                            AnalyticsTracker.trackAction(analyticsMap);
                            break;
                        }
                        String menuPrefix = getString(R.string.NOTIFICATION_URL_MENU_PREFIX);
                        // The third segment must be the menu prefix followed by an integer.
                        // replace removes every occurrence of the prefix, so with a prefix of "m",
                        // "m42" opens menu 42 and "mx" goes to the web view.
                        if (items.get(2).startsWith(menuPrefix) && CommonUtils.isInteger(items.get(2).replace(menuPrefix, ""))) {
                            analyticsMap.put(getString(R.string.sc_cdkey_notification_parameter), categoryStr + getString(R.string.sc_notification_kondate_part));
                            AnalyticsTracker.trackAction(analyticsMap);
                            openMenuDetailById(Long.valueOf(items.get(2).replace(menuPrefix, "")));
                        } else {
                            analyticsMap.put(getString(R.string.sc_cdkey_notification_parameter), categoryStr + getString(R.string.sc_notification_web_part));
                            AnalyticsTracker.trackAction(analyticsMap);
                            openWebView(uri.toString());
                        }
                    } else {
                        analyticsMap.put(getString(R.string.sc_cdkey_notification_parameter), categoryStr + getString(R.string.sc_notification_web_part));
                        AnalyticsTracker.trackAction(analyticsMap);
                        openWebView(uri.toString());
                    }
                    break;
                case "news":
                    // 現状ではIDがおかしければWebviewに遷移させている
                    if (!((items.size() >= 3) && (items.get(1).equals(getString(R.string.NOTIFICATION_URL_DAYLICIOUS_SECOND_PATH))) && (CommonUtils.isInteger(items.get(2))))) {
                        analyticsMap.put(getString(R.string.sc_cdkey_notification_parameter), categoryStr + getString(R.string.sc_notification_web_part));
                        AnalyticsTracker.trackAction(analyticsMap);
                        openWebView(uri.toString());
                    } else {
                        analyticsMap.put(getString(R.string.sc_cdkey_notification_parameter), categoryStr + getString(R.string.sc_notification_daylicious_part));
                        AnalyticsTracker.trackAction(analyticsMap);
                        openDaylicious(items.get(2));
                    }
                    break;
                case "message":
                    // A second segment equal to the push path opens the subscription settings
                    // screen; every other message URL opens in the web view.
                    if ((items.size() >= 2) && items.get(1).equals(getString(R.string.NOTIFICATION_URL_PUSH_SECOND_PATH))) {
                        analyticsMap.put(getString(R.string.sc_cdkey_notification_parameter), categoryStr + getString(R.string.sc_notification_push_part));
                        AnalyticsTracker.trackAction(analyticsMap);
                        openSubscriptionSettings();
                    } else {
                        analyticsMap.put(getString(R.string.sc_cdkey_notification_parameter), categoryStr + getString(R.string.sc_notification_web_part));
                        AnalyticsTracker.trackAction(analyticsMap);
                        openWebView(uri.toString());
                    }
                    break;
                default:
                    analyticsMap.put(getString(R.string.sc_cdkey_notification_parameter), categoryStr + getString(R.string.sc_notification_web_part));
                    AnalyticsTracker.trackAction(analyticsMap);
                    openWebView(uri.toString());
                    break;
            }
        } else {
            analyticsMap.put(getString(R.string.sc_cdkey_notification_parameter), categoryStr + getString(R.string.sc_notification_web_part));
            AnalyticsTracker.trackAction(analyticsMap);
            openWebView(uri.toString());
        }
        return;
    }

    @Nullable
    private String extractArticleId(String url) {
        String result = null;
        pattern = Pattern.compile(getString(R.string.NOTIFICATION_URL_BASE_REGEX) + getString(R.string.NOTIFICATION_PATH_ARTICLE_REGEX));
        matcher = pattern.matcher(url);
        if (matcher.matches() && matcher.groupCount() == 1) {
            result = matcher.group(1);
        }
        return result;
    }

    @Nullable
    private String extractCategoryCode(String url) {
        String result = null;
        pattern = Pattern.compile(getString(R.string.NOTIFICATION_URL_BASE_REGEX) + getString(R.string.NOTIFICATION_PATH_CATEGORY_REGEX));
        matcher = pattern.matcher(url);
        if (matcher.matches() && matcher.groupCount() >= 1) {
            try {
                result = matcher.group(1);
            } catch (Exception e) {
                Log.w(TAG, "getCategoryCode Error", e);
            }
        }
        return result;
    }

    @Nullable
    private Long extractMenuId(String url) {
        Long result = null;
        pattern = Pattern.compile(getString(R.string.NOTIFICATION_URL_BASE_REGEX) + getString(R.string.NOTIFICATION_PATH_MENU_REGEX));
        matcher = pattern.matcher(url);
        if (matcher.matches() && matcher.groupCount() == 1 && CommonUtils.isInteger(matcher.group(1))) {
            result = Long.valueOf(matcher.group(1));
        }
        return result;
    }

    /**
     * コンソールからのNotificationの場合.
     * URLは持たないため、page_nameを元に遷移先を決める
     *
     * @param notificationData 通知に含まれるデータ
     */
    private void showActivityByConsoleNotification(@NonNull Map<String, String> notificationData) {
        Log.d(TAG, "showActivityByConsoleNotification");

        // page_Nameを元に分岐させる
        switch (notificationData.get(DeepLinkKey.page_name.name())) {
            case "recipe_article":
                // レシピ詳細画面へのディープリンク
                String recipeId = notificationData.get(DeepLinkKey.recipe_id.name());
                // The recipe ID must be non-empty and pass the ten-digit check before it is parsed
                // as a Long in openRecipeArticle.
                if (!TextUtils.isEmpty(recipeId) && CommonUtils.isTenDigitNumber(recipeId)) {
                    openRecipeArticle(recipeId);
                    break;
                }
                openHome();
                break;
            case "category_result":
                // カテゴリ検索画面へのディープリンク
                String categoryCode = notificationData.get(DeepLinkKey.category_code.name());
                // The presenter validates the code first, so openCategoryResult only receives
                // codes that passed this check.
                if (!presenter.checkCategoryConsistency(categoryCode)) {
                    openHome();
                    break;
                }
                openCategoryResult(categoryCode);
                break;
            case "daylicious_detail":
                // デイリシャス詳細画面へのディープリンク
                String dayliciousId = notificationData.get(DeepLinkKey.daylicious_id.name());
                if (TextUtils.isEmpty(dayliciousId) || (!CommonUtils.isInteger(dayliciousId))) {
                    openHome();
                    break;
                }
                openDaylicious(dayliciousId);
                break;
            case "news_list":
                // NEWS一覧画面
                openNewsList();
                break;
            case "menu_detail":
                // 献立詳細画面へのディープリンク
                String menuId = notificationData.get(DeepLinkKey.menu_id.name());
                String menuThemeId = notificationData.get(DeepLinkKey.menu_theme_id.name());
                if (TextUtils.isEmpty(menuId) || (!CommonUtils.isInteger(menuId))) {
                    openHome();
                    break;
                }
                // The theme ID is optional: if it is missing or not an integer, it stays null and
                // the menu still opens without a theme.
                Long themeId = null;
                if (!TextUtils.isEmpty(menuThemeId) && CommonUtils.isInteger(menuThemeId)) {
                    themeId = Long.valueOf(menuThemeId);
                }
                openMenuDetail(Long.valueOf(menuId), themeId);
                break;
            case "cooking_recipe":
                // お料理中
                openHomeTab(PopularContentsType.COOKING);
                break;
            case "popular_recipe":
                // みんなの人気TOP
                openHomeTab(PopularContentsType.RANKING);
                break;
            case "repeat_recipe":
                // リピ再現
                openHomeTab(PopularContentsType.REPEAT_STAMP);
                break;
            case "save_money_recipe":
                // 節約レシピ
                openHomeTab(PopularContentsType.SAVING_STAMP);
                break;
            case "easy_recipe":
                // かんたんレシピ
                openHomeTab(PopularContentsType.EASY_STAMP);
                break;
            case "pickup_recipe_list":
                // 月替わりレシピ一覧
                String month = notificationData.get(DeepLinkKey.pickup_month.name());
                // month may be null; openPickupRecipeList then fills in the current month.
                openPickupRecipeList(month);
                break;
            case "review_dialog":
                // レビュー導線のダイアログ表示
                openReviewDialog();
                break;
            case "home":
                // ホーム画面
            default:
                openHome();
                break;
        }
    }

    /**
     * Home画面を開く.
     */
    private void openHome() {
        // finishAffinity closes this activity and the activities below it in the task that share
        // its affinity, so home becomes the base of the back stack.
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        startActivity(intent);
        finishAffinity();
    }

    /**
     * ホームのタブを開く.
     *
     * @param type 対象タブのTYPE
     */
    private void openHomeTab(@NonNull PopularContentsType type) {
        // Like openHome, this clears the same-affinity stack below so the tab opens on a fresh
        // home.
        startActivity(HomeActivity.createTabIntent(type));
        finishAffinity();
    }

    /**
     * レビューダイアログを表示する.
     */
    private void openReviewDialog() {
        startActivity(HomeActivity.createReviewIntent());
        finishAffinity();
    }

    /**
     * レシピ記事詳細を開く.
     *
     * @param recipeId 表示するレシピのID
     */
    private void openRecipeArticle(@NonNull String recipeId) {
        // Callers check that recipeId is numeric first, because Long.valueOf throws otherwise.
        startActivity(RecipeArticleActivity.createIntent(Long.valueOf(recipeId)));
        finish();
    }

    /**
     * カテゴリ検索結果を開く.
     *
     * @param categoryCode 表示するカテゴリコード
     */
    private void openCategoryResult(@NonNull String categoryCode) {
        // The type is parsed from the code, and the category name comes from the presenter lookup.
        // Any exception during the lookup or the start, such as an unknown category, is caught and
        // leads to the home screen instead.
        RecipePubApi.CategoryType type = CategoryUtil.parseCategoryType(categoryCode);

        try {
            String categoryName = presenter.getSelectedCategory(type, CategoryUtil.parseCategoryId(type, categoryCode)).category_name;
            startActivity(CategoryResultActivity.createIntent(categoryCode, categoryName));
            finish();
        } catch (Exception e) {
            // カテゴリーが取得できなければホーム画面に遷移
            openHome();
        }
    }

    /**
     * デイリシャス記事詳細画面を開く.
     *
     * @param dayliciousId 表示するデイリシャスのID
     */
    private void openDaylicious(@NonNull String dayliciousId) {
        startActivity(DayliciousDetailActivity.createIntent(dayliciousId));
        finish();
    }

    /**
     * お知らせ画面を開く.
     */
    private void openNewsList() {
        Intent intent = new Intent(getApplicationContext(), NewsListActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 献立詳細画面を開く（献立に所属しない場合）.
     *
     * @param menuId 表示する献立のID
     */
    private void openMenuDetailById(@NonNull Long menuId) {
        // Passing a null theme makes the menu screen open without a theme context.
        openMenuDetail(menuId, null);
    }

    /**
     * 献立詳細画面を開く.
     *
     * @param menuId      表示する献立のメニューID
     * @param menuThemeId 表示する献立のテーマID
     */
    private void openMenuDetail(@NonNull Long menuId, @Nullable Long menuThemeId) {
        startActivity(MenuDetailActivity.createIntent(menuId, menuThemeId));
        finish();
    }

    /**
     * 月替わりレシピ一覧画面を開く（Pickup月指定）.
     * 設定がない場合は当月
     *
     * @param pickupMonth 表示したい月替わりレシピの月
     */
    private void openPickupRecipeList(@Nullable String pickupMonth) {
        // A blank month is replaced by the current year and a two-digit month. Calendar.MONTH is
        // zero-based, so March gives 2, +1 becomes 3, and "%02d" pads it to "03" after the
        // four-digit year. Locale.US keeps the digits ASCII.
        if (CommonUtils.isBlank(pickupMonth)) {
            Calendar calendar = Calendar.getInstance();
            pickupMonth = String.format(Locale.US, "%d%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        }
        startActivity(PickupRecipeListActivity.createIntent(pickupMonth));
        finish();
    }

    /**
     * Webviewを開く.
     *
     * @param url Webviewに表示するURL
     */
    private void openWebView(@Nullable String url) {
        // The URL reaches NotificationWebViewActivity under its "Url" extra. That activity closes
        // itself when the value is null or empty.
        startActivity(NotificationWebViewActivity.createIntent(url));
        finish();
    }

    /**
     * Push・緊急時お知らせ購読画面を開く.
     */
    private void openSubscriptionSettings() {
        startActivity(NotificationSubscriptionActivity.createIntent());
        finish();
    }
}
