package jp.co.valvilio.sdtd.user.authenticator;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.android.volley.Cache;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Helpers of the account authenticator: its request queue, its access checker and the conversion
 * of user fields between bundles and maps.
 */
final class AuthUtils {

    private AuthUtils() {
    }

    /**
     * Creates and starts a request queue for the authenticator.
     *
     * @param context Android context
     * @param useCache true to keep responses in a disk cache under the app's cache directory, false
     *                 to keep none (login requests)
     */
    static RequestQueue createRequestQueue(Context context, boolean useCache) {
        Cache cache = useCache
            ? new DiskBasedCache(new File(context.getCacheDir(), "user__authenticator"))
            : new NoCache();
        RequestQueue queue = new RequestQueue(cache, new BasicNetwork(new HurlStack()));
        queue.start();
        return queue;
    }

    /**
     * The access checker of the authenticator: only applications on the whitelist may read
     * account information.
     */
    static AccessChecker getAuthenticator(Context context) {
        return new WhitelistAccessChecker(context);
    }

    /**
     * String values of the bundle by key; a null bundle gives an empty map.
     */
    static Map<String, String> bundleToMap(@Nullable Bundle bundle) {
        Map<String, String> map = new HashMap<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                map.put(key, bundle.getString(key));
            }
        }
        return map;
    }

    static Bundle mapToBundle(Map<String, String> map) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }
}
