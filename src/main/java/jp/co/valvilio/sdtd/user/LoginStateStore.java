/*
 * Persists two independent values, a user id string and a logged-in flag, in a private
 * shared-preferences file, and writes each change synchronously with commit.
 */
package jp.co.valvilio.sdtd.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

/**
 * Keeps the current user id and the logged-in flag in shared preferences.
 */
class LoginStateStore implements Session {

    final SharedPreferences prefs;

    public LoginStateStore(Context context) {
        prefs = context.getSharedPreferences("jp.co.valvilio.sdtd.user.login_state", Context.MODE_PRIVATE);
    }

    @Override
    @Nullable
    public String getUserId() {
        // Returns null when no user id was ever stored.
        return prefs.getString("userId", null);
    }

    @Override
    public boolean isLoggedIn() {
        // Defaults to false until setLoggedIn has run.
        return prefs.getBoolean("loggedIn", false);
    }

    @Override
    @SuppressLint("CommitPrefEdits")
    public void setUserId(String userId) {
        // commit blocks until the write finishes, and its boolean result is discarded.
        prefs.edit().putString("userId", userId).commit();
    }

    @Override
    @SuppressLint("CommitPrefEdits")
    public void setLoggedIn(boolean loggedIn) {
        prefs.edit().putBoolean("loggedIn", loggedIn).commit();
    }
}
