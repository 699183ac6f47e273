/*
 * Caches the category master response in one SharedPreferences store as three entries: a version
 * string, a cache timestamp in milliseconds and the category entity as Gson JSON. It also keeps
 * the last saved object in memory. Once save has been called in this process, load returns that
 * object. Before that, load rebuilds an entity from the stored entries on every call.
 */
package jp.co.valvilio.recipe.infrastructure.pref;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Date;

import jp.co.valvilio.recipe.infrastructure.entity.net.CategoryEntity;
import jp.co.valvilio.recipe.infrastructure.entity.pref.CategoryPrefEntity;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeSharedPreferencesFactory;

/**
 * カテゴリ設定値のDao.
 */
public class CategoryPrefDao {
    private static volatile CategoryPrefDao dao;
    private static final Object watch = new Object();

    /**
     * Instanceを取得します.
     * @return インスタンス
     */
    public static CategoryPrefDao getInstance() {
        // ダブルチェックロッキング
        if (dao == null) {
            synchronized (watch) {
                if (dao == null) {
                    dao = new CategoryPrefDao();
                }
            }
        }
        return dao;
    }

    private Gson gson;

    private SharedPreferences pref;

    /**
     * コンストラクタ.
     */
    private CategoryPrefDao() {
        gson = new Gson();
        pref = RecipeSharedPreferencesFactory.getCategoryCacheSharedPreferences();
    }

    /** レスポンスデータ. */
    private CategoryPrefEntity res;

    /**
     * カテゴリの保存データ取得メソッド.
     * レスポンスデータを取得するメソッド。
     * インメモリーに保存されている場合には内部変数から返される。
     * @return カテゴリPref用Entity
     */
    public CategoryPrefEntity load() {
        // The fields are read from disk only while nothing has been saved since the instance was
        // created; the rebuilt entity is not kept in res.
        if (this.res != null) {
            return this.res;
        } else {
            CategoryPrefEntity entity = new CategoryPrefEntity();
            entity.version = getVersion();
            entity.date = getDate();
            entity.entity = getEntity();
            return entity;
        }
    }

    /**
     * カテゴリの保存メソッド.
     * 内部変数と永続的な保存先に引数のレスポンスデータを保存する。
     * @param result 保存対象のレスポンスデータ
     * @return 永続的な保存に成功した場合にはtrue、失敗した場合にはfalse
     */
    public boolean save(CategoryPrefEntity result) {
        // res is set before the commit, so load returns this result even if the write fails;
        // result and its date must be non-null, or this throws.
        this.res = result;
        return this.pref
                .edit()
                .putString("categoryVersion",
                           result.version)
                .putLong("cacheDate", result.date.getTime())
                .putString("cacheResultCategoryMst",
                           this.gson.toJson(result.entity))
                .commit();
    }

    /**
     * 永続的な保存先からのバージョン文字列の取得メソッド.
     * @return バージョン文字列
     */
    private String getVersion() {
        return this.pref.getString("categoryVersion", "1.0");
    }

    /**
     * 永続的な保存先からの日付の取得メソッド.
     * @return 日付
     */
    private Date getDate() {
        long time = 0L;
        try {
             // A value stored under another type makes getLong throw ClassCastException; it is
             // caught, so time stays 0 and the date falls back to the epoch.
             time = this.pref.getLong("cacheDate", 0L);
        } catch (ClassCastException e) {
        }
        return new Date(time);
    }

    /**
     * 永続的な保存先からのカテゴリマスタ取得メソッド.
     * @return カテゴリマスタ
     */
    private CategoryEntity getEntity() {
        CategoryEntity entity = null;
        try {
            // A missing entry is read as an empty string, which Gson parses to null; malformed
            // JSON also leaves null.
            entity = this.gson.fromJson(
                this.pref.getString("cacheResultCategoryMst", ""),
                CategoryEntity.class);
        } catch (JsonSyntaxException e) { }
        return entity;
    }
}
