package jp.co.valvilio.sdtd.user;

import android.content.Context;
import android.os.Looper;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

import java.util.Locale;

import jp.co.valvilio.sdtd.user.account.AccountService;
import jp.co.valvilio.sdtd.user.auth.BaseTokenProvider;
import jp.co.valvilio.sdtd.user.auth.Token;
import jp.co.valvilio.sdtd.user.tokencache.TokenCache;
import jp.co.valvilio.sdtd.user.tokencache.TokenData;

public class UserUtils {

    /**
     * When true, assertNotMainThread never throws, even on the main thread.
     */
    public static boolean mainThreadBlockingAllowed = false;

    /* package */ static boolean isMainThread() {
        Thread ui = Looper.getMainLooper().getThread();
        return ui == Thread.currentThread();
    }

    public static void assertNotMainThread() {
        if (isMainThread() && !mainThreadBlockingAllowed)
            throw new BlockingOperationOnMainThreadException();
    }

    /**
     * Constructs a key worthy of holding a captured token.
     *
     * @param service  Service name the token is for
     * @param provider Token provider
     * @param userId   User Id of the owner of the captured token
     * @return String key representing given arguments.
     */
    /* package */ static String buildKey(
            String service,
            BaseTokenProvider<?> provider,
            String userId) {
        // For example, service "a", cache key "b" and user "c" give "a/b/c". A slash inside any
        // part makes the key split wrongly, which isValidSegment checks for.
        return String.format(Locale.ENGLISH, "%s/%s/%s", service, provider.getCacheKey(), userId);
    }

    /**
     * Checks if the segment can be used as a key chunk.
     *
     * @param segment Segment string to verify
     * @return true if it is not empty and contains no slash
     */
    /* package */ static boolean isValidSegment(String segment) {
        // Returns false for an empty segment or one with a slash. A null segment throws
        // NullPointerException.
        return segment.length() > 0 && segment.indexOf('/') == -1;
    }

    /**
     * Returns the part of the key before the first slash.
     */
    /* package */ static String firstSegment(String key) {
        // For example, "a/b/c" gives "a". A key with no slash is returned whole, and "/b" gives an
        // empty string.
        return key.split("/")[0];
    }

    /**
     * Converts a token into the form kept in the token cache.
     */
    /* package */ static <T> TokenData toStoredToken(
            String userID,
            Token token,
            BaseTokenProvider<T> provider) {
        // The cast to T is unchecked. A raw result of the wrong type fails as ClassCastException
        // only once the provider uses it as its own type, not here.
        return new TokenData(
                userID,
                token.getAccessToken(),
                provider.serializeToken((T) token.getRawResult()),
                token.getExpiresAt()
        );
    }

    /**
     * Converts cached token data back into a token.
     */
    /* package */ static Token toAccountToken(TokenData cachedData, BaseTokenProvider<?> provider) {
        return new Token(
                cachedData.getToken(),
                cachedData.getValidUntil(),
                provider.parseToken(cachedData.getTokenData()));
    }

    /**
     * Removes all plain spaces in the string.
     *
     * @param string String to ingest
     * @return Returns given String with all of the spaces removed
     */
    /* package */ static String stripSpaces(String string) {
        // Only U+0020 is removed, so tabs and other whitespace stay. For example, " a b " gives
        // "ab".
        return string.replaceAll(" ", "");
    }

    /**
     * Creates and initializes a new LoginService instance.
     *
     * @param context      Application context
     * @param queue        Request queue created with application context
     * @param singleSignOn Account Service implementation for requesting tokens and identities
     * @param tokenCache   Local store to hold tokens
     * @return LoginService implementation
     */
    public static LoginService createUserManager(Context context, RequestQueue queue,
                                                 AccountService singleSignOn, TokenCache tokenCache) {
        return new LoginServiceImpl(context, queue, singleSignOn, tokenCache);
    }

    /**
     * Creates a Volley RequestQueue that the user library requires for API requests.
     *
     * @param context Android context
     * @return RequestQueue to be used by LoginService
     */
    public static RequestQueue createRequestQueue(Context context) {
        // NoCache keeps responses out of any Volley cache.
        RequestQueue queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        queue.start();
        return queue;
    }
}
