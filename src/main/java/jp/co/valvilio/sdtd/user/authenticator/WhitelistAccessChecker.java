/*
 * Decides whether a package may receive account data by checking it against a set of allowed
 * package names. The set starts from a list cached in private preferences, or from a bundled
 * resource array when no cache exists. Each checkAccess first fetches the remote list, waiting up
 * to ten seconds. On success it replaces the set and caches it; on any failure it keeps the
 * previous set. It then tests membership.
 */
package jp.co.valvilio.sdtd.user.authenticator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.RequestFuture;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import jp.co.valvilio.sdtd.user.AllowedApplicationIds;

/**
 * Default, concrete implementation of {@link AccessChecker} interface. Queries the remote whitelist.
 * Caches last known good whitelist on local device. Rejects requestor if package is not contained
 * in last known good whitelist.
 */
class WhitelistAccessChecker implements AccessChecker {

    final Context context;
    final RequestQueue requestQueue;
    /**
     * Not final: each successful refresh replaces it, and only the synchronized checkAccess reads
     * or replaces it after construction.
     */
    Set<String> allowedApps;
    final SharedPreferences preferences;

    public WhitelistAccessChecker(Context context) {
        this(context, AuthUtils.createRequestQueue(context, true));
    }

    public WhitelistAccessChecker(Context context, RequestQueue requestQueue) {
        this.context = context;
        this.requestQueue = requestQueue;
        this.preferences = context.getSharedPreferences("jp.co.valvilio.sdtd.user.app_whitelist", Context.MODE_PRIVATE);
        this.allowedApps = loadCachedApps();

        if (this.allowedApps == null) {
            // last known good whitelist not loaded, use default whitelist
            String[] appIds = context.getResources().getStringArray(AllowedApplicationIds.user__allowed_applications);
            this.allowedApps = new HashSet<>(Arrays.asList(appIds));
        }
    }

    @Override
    public synchronized void checkAccess(String packageName, String authTokenType) throws AccessException {

        // update list
        RequestFuture<List<String>> future = RequestFuture.newFuture();
        // The future serves as both the success and the error listener; get blocks the calling
        // thread for up to ten seconds.
        new WhitelistRequest(future, future).addToQueue(requestQueue);

        try {
            List<String> newAllowedApps = future.get(10, TimeUnit.SECONDS);
            // The set is replaced, not merged, so a package missing from the remote list is
            // removed from both the set and the cache.
            allowedApps = new HashSet<>(newAllowedApps);
            saveApps(allowedApps);
        }
        catch (Exception e) {
            // log error and continue with cached version or built-in version
            Log.e("userlog-authenticator", " > error while updating whitelist: " + e.getMessage(), e);
        }

        // Only the package name decides the outcome; the token type is not considered.
        if (!allowedApps.contains(packageName)) {
            Log.e("userlog-authenticator", String.format(" > app '%s' not whitelisted - access denied", packageName));
            throw new AccessException("Application '" + packageName + "' not allowed to access account information.");
        }
    }

    @Nullable
    private Set<String> loadCachedApps() {
        String storedAppList = preferences.getString("appList", null);
        Set<String> apps = null;
        if (storedAppList != null) {
            // The cache is one "#"-joined string; for example "a.b#c.d" becomes {"a.b", "c.d"}.
            apps = new HashSet<>(Arrays.asList(storedAppList.split("#")));
        }
        return apps;
    }

    @SuppressLint("CommitPrefEdits")
    private void saveApps(Set<String> apps) {
        StringBuilder builder = new StringBuilder();
        for (String app : apps) {
            // The separator goes only between entries, so the split in loadCachedApps returns
            // exactly the saved names.
            if (builder.length() != 0) {
                builder.append("#");
            }
            builder.append(app);
        }
        preferences.edit()
            .putString("appList", builder.toString())
            .commit();
    }

}
