/*
 * Stores and clears login data as three entries in the login SharedPreferences store: the OAuth
 * token, its secret and the auto-login flag under "flg". Each method reads or writes those three
 * keys together. save and delete commit synchronously and report whether the write reached disk.
 */
package jp.co.valvilio.recipe.infrastructure.pref;

import android.content.SharedPreferences;

import jp.co.valvilio.recipe.infrastructure.entity.pref.LoginPrefEntity;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeSharedPreferencesFactory;

/**
 * ログイン情報設定値のDao.
 */
public class LoginPrefDao {
    private static volatile LoginPrefDao dao;
    private static final Object watch = new Object();

    private SharedPreferences pref;

    /**
     * Instanceを取得します.
     * @return インスタンス
     */
    public static LoginPrefDao getInstance() {
        // ダブルチェックロッキング
        if (dao == null) {
            synchronized (watch) {
                if (dao == null) {
                    dao = new LoginPrefDao();
                }
            }
        }
        return dao;
    }

    /**
     * コンストラクタ.
     */
    private LoginPrefDao() {
        pref = RecipeSharedPreferencesFactory.getLoginSharedPreferences();
    }

    /**
     * ログイン情報の保存データ取得メソッド.
     * @return ログイン情報
     */
    public LoginPrefEntity load() {
        // Always returns a new entity; before any save or after delete, token and secret are null
        // and isAutoLogin is false.
        LoginPrefEntity loginInfo = new LoginPrefEntity();
        loginInfo.token = pref.getString("oauth_token", null);
        loginInfo.secret = pref.getString("oauth_token_secret", null);
        loginInfo.isAutoLogin = pref.getBoolean("flg", false);
        return  loginInfo;
    }

    /**
     * ログイン情報の保存.
     * @param loginInfo ログイン情報.
     * @return 永続的な保存に成功した場合にはtrue、失敗した場合にはfalse
     */
    public boolean save(LoginPrefEntity loginInfo) {
        return this.pref.edit().putString("oauth_token", loginInfo.token)
                .putString("oauth_token_secret", loginInfo.secret)
                .putBoolean("flg", loginInfo.isAutoLogin).commit();
    }

    /**
     * ログイン情報の削除.
     * @return 永続的な保存に成功した場合にはtrue、失敗した場合にはfalse
     */
    public boolean delete() {
        // Removes exactly the three keys that save writes, so load afterwards gives the same
        // defaults as on a fresh install.
        return this.pref.edit().remove("oauth_token")
            .remove("oauth_token_secret")
            .remove("flg").commit();
    }
}
