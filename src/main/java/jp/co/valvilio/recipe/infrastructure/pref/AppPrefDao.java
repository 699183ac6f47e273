/*
 * Keeps small app-wide values in two SharedPreferences stores that the private constructor fetches
 * once. The local store holds the uuid, the ad cache, first-launch flags, review and push-guide
 * records, login-promotion values and read article ids. The setting store holds the version and
 * the migration flag. Callers reach the class only through getInstance, which creates the single
 * instance lazily. Plain values map straight to typed entries, while ad, review and push-guide
 * objects are written as Gson JSON strings and parsed back. Some writers commit synchronously and
 * others apply in the background.
 */
package jp.co.valvilio.recipe.infrastructure.pref;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;
import java.util.Set;

import jp.co.valvilio.recipe.domain.entity.AdInfo;
import jp.co.valvilio.recipe.domain.entity.PushSettingGuideStsInfo;
import jp.co.valvilio.recipe.domain.entity.review.AppReviewInfo;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeSharedPreferencesFactory;
import jp.co.valvilio.recipe.util.CommonUtils;

/**
 * アプリ基本設定値のDao.
 */
public class AppPrefDao {
    private static final String TAG = AppPrefDao.class.getSimpleName();
    private static final Object watch = new Object();
    /**
     * Volatile so that a thread skipping the lock in getInstance sees a fully constructed
     * instance; watch is the lock that guards its creation.
     */
    private static volatile AppPrefDao dao;

    private SharedPreferences localPref;
    private SharedPreferences scPref;

    private Gson gson;

    /* uuid */
    private static final String KEY_UUID = "uuid+m_app_name+rakuten";

    /* version */
    private static final String KEY_VERSION = "version";

    /* マイグレーションの有無. */
    private static final String KEY_DB_MIGRATION = "db_migration";

    private static final String KEY_FIRST_LAUNCH = ":isFirstLaunch";

    /**
     * 広告情報キー.
     */
    private static final String KEY_AD_INFO = "adInfo";

    /**
     * アプリ評価/レビューのキー.
     */
    private static final String KEY_REVIEW_INFO = "app_review_";

    /**
     * プッシュ通知設定案内のキー.
     */
    private static final String KEY_PUSH_SETTING_INFO = "push_setting_";

    /**
     * ログインプロモーションのキー.
     * ログアウトで起動した回数を記録する
     */
    private static final String KEY_LOGIN_PROMO_LOGGED_OUT_LAUNCH_COUNT = "login_promo_logged_out_launch_count";

    /**
     * ログインプロモーションのキー.
     * 最初のチェックが完了したかどうか.
     */
    private static final String KEY_LOGIN_PROMO_FIRST_CHECK_COMPLETE = "login_promo_first_check_complete";

    /**
     * ユーザメニューのガイド表示済みのキー.
     */
    private static final String KEY_USER_MENU_GUIDE_SHOWN = "user_menu_guide_shown";

    /**
     * newslistで出現した記事で読んだ記事IDのリストのキー.
     */
    private static final String KEY_NEWSLIST_READ_ARTICLE_IDS = "newslist_read_article_ids";

    /**
     * Instanceを取得します.
     * @return インスタンス
     */
    public static AppPrefDao getInstance() {
        // ダブルチェックロッキング
        if (dao == null) {
            synchronized (watch) {
                // Checked again inside the lock because another thread may have created the
                // instance after the outer check; without this, two instances could be built.
                if (dao == null) {
                    dao = new AppPrefDao();
                }
            }
        }
        return dao;
    }

    /**
     * コンストラクタ.
     */
    private AppPrefDao() {
        // Both stores are fetched only here, so every later call reuses the same SharedPreferences
        // objects.
        localPref = RecipeSharedPreferencesFactory.getLocalSharedPreferences();
        scPref = RecipeSharedPreferencesFactory.getSettingSharedPreferences();
        gson = new Gson();
    }

    /**
     * uuidの取得.
     * @return uuid
     */
    public String getUuid() {
        // Null until setUuid has stored a value.
        return localPref.getString(KEY_UUID, null);
    }

    /**
     * uuidを保存.
     * @param uuid String
     */
    public void setUuid(String uuid) {
        // commit writes synchronously, so the uuid is on disk when this call returns; its boolean
        // result is discarded.
        localPref.edit().putString(KEY_UUID, uuid).commit();
    }

    /**
     * versionのgetter.
     * @return String
     */
    public String getVersion() {
        // Falls back to "0" when no version was ever saved, as on a fresh install.
        return scPref.getString(KEY_VERSION, "0");
    }

    /**
     * versionのsetter.
     * @param version String
     */
    public void setVersion(String version) {
        scPref.edit().putString(KEY_VERSION, version).commit();
    }

    /**
     * マイグレーションの有無を書き込みます.
     */
    public void setMigration() {
        scPref.edit().putBoolean(KEY_DB_MIGRATION, true).commit();
    }

    /**
     * マイグレーション実行有無の取得.
     * @return true:マイグレーション済み、false:未マイグレーション
     */
    public boolean isMigration() {
        // Defaults to false, so this reports true only after setMigration has run; nothing in this
        // class resets it.
        return scPref.getBoolean(KEY_DB_MIGRATION, false);
    }

    /**
     * 広告情報取得.
     *
     * @return 広告情報、ない場合、もしくはキャッシュ切れの場合null
     */
    public List<AdInfo> loadAdInfo() {
        // Returns null when nothing is stored or the value is blank as judged by
        // CommonUtils.isNullOrBlankLiteral, when the parsed cache reports itself expired, or when
        // the JSON cannot be parsed, which is logged as a warning.
        String json = localPref.getString(KEY_AD_INFO, null);
        if (!CommonUtils.isNullOrBlankLiteral(json)) {
            // 保存データが存在する
            try {
                // キャッシュ情報をロード
                AdInfo.Cache cache = gson.fromJson(json, AdInfo.Cache.class);

                // キャッシュ確認
                if (!cache.isExpired()) {
                    return cache.data;
                }
            } catch (JsonSyntaxException e) {
                Log.w(TAG, "loadAdInfo error", e);
            }
        }
        return null;
    }

    /**
     * 広告情報保存.
     *
     * @param adInfo 広告情報
     */
    public void saveAdInfo(List<AdInfo> adInfo) {
        // The list is wrapped in AdInfo.Cache because that wrapper is what loadAdInfo parses and
        // checks for expiry.
        AdInfo.Cache cache = new AdInfo.Cache(adInfo);
        String jsonStr = gson.toJson(cache);
        // apply updates the in-memory store at once and writes to disk in the background, so a
        // following loadAdInfo already sees the new value.
        localPref.edit().putString(KEY_AD_INFO, jsonStr).apply();
    }

    /**
     * 初回起動済みフラグを設定.
     * @param packageName パッケージ名
     */
    public void setFirstLaunch(String packageName) {
        // The key joins the package name with ":isFirstLaunch", so "pkg" gives
        // "pkg:isFirstLaunch"; storing false marks that package as already launched.
        localPref.edit().putBoolean(packageName + KEY_FIRST_LAUNCH, false).apply();
    }

    /**
     * 初回起動済みフラグを取得.
     * @param packageName パッケージ名
     * @return 初回起動済みの場合はfalse初回起動の場合はtrue
     */
    public boolean isFirstLaunch(String packageName) {
        // Defaults to true, so any package never passed to setFirstLaunch counts as a first
        // launch.
        return localPref.getBoolean(packageName + KEY_FIRST_LAUNCH, true);
    }

    /**
     * アプリレビュー設定情報を取得.
     * @param id レビュー識別ID
     * @return アプリレビュー設定。なければnull。
     */
    public AppReviewInfo getAppReviewInfo(int id) {
        // Each id has its own entry, so id 3 reads "app_review_3"; malformed JSON is silently
        // treated as absent.
        String json = localPref.getString(KEY_REVIEW_INFO + id, null);
        if (json != null) {
            try {
                // 保存情報をロード
                return gson.fromJson(json, AppReviewInfo.class);
            } catch (JsonSyntaxException ignore) {}
        }
        return null;
    }

    /**
     * アプリレビュー設定情報保存.
     * @param id レビュー識別ID
     * @param info アプリレビュー設定。nullの場合は、今回のチェックデータを削除する
     */
    public void saveAppReviewInfo(int id, AppReviewInfo info) {
        String jsonStr = null;
        if (info != null) {
            jsonStr = gson.toJson(info);
        }
        // When info is null, putString with null removes the entry, so a later getAppReviewInfo
        // for this id returns null.
        localPref.edit().putString(KEY_REVIEW_INFO + id, jsonStr).apply();
    }

    /**
     * プッシュ通知設定案内情報を取得.
     * @return プッシュ通知設定案内情報。なければnull。
     */
    public PushSettingGuideStsInfo getPushSettingGuideStsInfo() {
        // Unlike the review records, there is a single push-guide entry; unparsable JSON is logged
        // and yields null.
        String json = localPref.getString(KEY_PUSH_SETTING_INFO, null);
        if (json != null) {
            try {
                return gson.fromJson(json, PushSettingGuideStsInfo.class);
            } catch (JsonSyntaxException e) {
                Log.w(TAG, "getPushSettingGuideStsInfo", e);
            }
        }
        return null;
    }

    /**
     * プッシュ通知設定案内情報保存.
     * @param info プッシュ通知設定案内情報
     */
    public void savePushSettingGuideSts(PushSettingGuideStsInfo info) {
        String jsonStr = null;
        if (info != null) {
            jsonStr = gson.toJson(info);
        }
        // A null info removes the stored entry, in the same way as saveAppReviewInfo.
        localPref.edit().putString(KEY_PUSH_SETTING_INFO, jsonStr).apply();
    }

    /**
     * ログインプロモーション対象とするための要件'ログアウトされた状態で起動した回数'を取得.
     * @return ログアウトで起動した回数。なければ0。
     */
    public int getLogInPromoLoggedOutLaunchCount() {
        // Returns 0 until a count is saved; this class only stores the number, so the caller must
        // read it, increment it and write it back.
        return localPref.getInt(KEY_LOGIN_PROMO_LOGGED_OUT_LAUNCH_COUNT, 0);
    }

    /**
     * ログインプロモーション対象とするための要件'ログアウトされた状態で起動した回数'を保存.
     * @param count ログアウトで起動した回数
     */
    public void setLogInPromoLoggedOutLaunchCount(int count) {
        localPref.edit().putInt(KEY_LOGIN_PROMO_LOGGED_OUT_LAUNCH_COUNT, count).apply();
    }

    /**
     * ログインプロモーションの'ユーザのログアウト状態チェック'が完了済みかいなか.
     * @return 完了済みならtrue、なければfalse.
     */
    public boolean getLogInPromoFirstCheckComplete() {
        // Defaults to false until setLogInPromoFirstCheckComplete(true) is stored.
        return localPref.getBoolean(KEY_LOGIN_PROMO_FIRST_CHECK_COMPLETE, false);
    }

    /**
     * ログインプロモーションの'ユーザのログアウト状態チェック'が完了済みかいなかを保存.
     * @param complete 完了済みかいなか
     */
    public void setLogInPromoFirstCheckComplete(boolean complete) {
        localPref.edit().putBoolean(KEY_LOGIN_PROMO_FIRST_CHECK_COMPLETE, complete).apply();
    }

    /**
     * read済みのnewslist記事IDのリストを取得.
     * 初期値null
     * @return articleIdsのリスト
     */
    public Set<String> getReadNewsListArticleIds() {
        // Returns null, not an empty set, when nothing was saved; Android's documentation asks
        // that the returned set not be modified.
        return localPref.getStringSet(KEY_NEWSLIST_READ_ARTICLE_IDS, null);
    }

    /**
     * read済み記事IDのリストを保存.
     * @param articleIds read済み記事IDのリスト
     */
    public void setReadNewsListArticleIds(Set<String> articleIds) {
        // Stores the given set as the whole entry, replacing any earlier ids rather than merging
        // with them.
        localPref.edit().putStringSet(KEY_NEWSLIST_READ_ARTICLE_IDS, articleIds).apply();
    }
}
