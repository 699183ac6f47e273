package jp.co.valvilio.recipe.activity;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import jp.co.valvilio.recipe.infrastructure.database.RecipeCoreSchemaManager;
import jp.co.valvilio.recipe.infrastructure.database.schema.FavoriteRecipeSchema;
import jp.co.valvilio.recipe.infrastructure.database.schema.LatestSeenSchema;
import jp.co.valvilio.recipe.infrastructure.database.schema.SearchHistorySchema;
import jp.co.valvilio.sdtd.discover.DiscoverManager;
import jp.co.valvilio.sdtd.feedback.FeedbackManager;
import jp.co.valvilio.sdtd.user.LoginManager;

/**
 * アプリケーションクラス
 * The app's Application: holds the app context, the analytics trackers and the visitor id, and
 * sets up at start what the screens expect to find set up (activity counting, the login module,
 * the database schemas, the sister-apps catalogue, the feedback sender).
 */
public class AnalyticsApplication extends Application {

    /** アナリティクスの訪問者ID (起動時に uuid が入る) */
    public static String applicationName;

    private static AnalyticsApplication instance;

    private static Tracker tracker;

    /** 生存中の Activity 数 (AnalyticsLifecycleCallbacks が数える) */
    int activityCount;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        registerActivityLifecycleCallbacks(new AnalyticsLifecycleCallbacks(this));

        // ログインモジュール
        LoginManager.newConfiguration(this).apply();

        // DB のテーブル定義
        RecipeCoreSchemaManager schemaManager = RecipeCoreSchemaManager.getInstance();
        schemaManager.add(new FavoriteRecipeSchema());
        schemaManager.add(new LatestSeenSchema());
        schemaManager.add(new SearchHistorySchema());

        // グループアプリ一覧
        DiscoverManager.initialize(this, "prod", "recipe", getPackageName(), null, null);

        // ご意見送信
        FeedbackManager.initialize(this);
    }

    public static AnalyticsApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static DisplayMetrics getDisplayMetrics() {
        return instance.getResources().getDisplayMetrics();
    }

    /**
     * Google Analytics のトラッカー (初回に作る)
     */
    public static synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(instance).newTracker("YOUR_TRACKING_ID");
        }
        return tracker;
    }

    public static Tracker getAnalyticsTracker() {
        return getTracker();
    }
}
