package jp.co.valvilio.sdtd.user.tokencache;

import android.content.Context;

/**
 * TokenCache factory, for creating the specific implementation for the
 * TokenCache.
 */
public class TokenCacheFactory {

    /**
     * Creates a new Token Cache using the specified {@code context}.
     * @param context android context, must not be null
     * @return token cache implementation
     */
    public static TokenCache createTokenCache(Context context) {
        // Each call makes a new cache object, but all share one database helper and so see the
        // same entries.
        return new SqliteTokenCache(context);
    }

}
