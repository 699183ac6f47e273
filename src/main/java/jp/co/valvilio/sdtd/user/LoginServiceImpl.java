/*
 * Handles password login, login with a stored password, logout and per-type token retrieval. It
 * works on top of an account store, a token cache, a session holding the user id and logged-in
 * flag, and a map of token providers keyed by auth type. Both login paths first request a token
 * from the default provider, log out a different previous user, record the account and session,
 * and cache the token. They then send local and system broadcasts and start an account-info update
 * service. authRequest returns a cached unexpired token, or else refreshes an expired one, or else
 * requests a new one with the stored password, and forces a logout when re-authentication fails.
 * Logout cancels and clears every cached token before it updates the session and account store.
 */
package jp.co.valvilio.sdtd.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.valvilio.sdtd.user.account.AccountNotFoundException;
import jp.co.valvilio.sdtd.user.account.AccountService;
import jp.co.valvilio.sdtd.user.auth.BaseTokenProvider;
import jp.co.valvilio.sdtd.user.auth.Token;
import jp.co.valvilio.sdtd.user.event.UpdateAccountInfoIntentService;
import jp.co.valvilio.sdtd.user.scope.DebugFlag;
import jp.co.valvilio.sdtd.user.tokencache.TokenCache;
import jp.co.valvilio.sdtd.user.tokencache.TokenData;

/**
 * Default implementation of {@link LoginService}.
 *
 * @see jp.co.valvilio.sdtd.user.LoginService
 */
class LoginServiceImpl implements LoginService {

    /**
     * Used to send both kinds of broadcast, to start the update service and to build the package
     * URI on system broadcasts.
     */
    Context context;

    RequestQueue requestQueue;
    AccountService accountStore;
    TokenCache storage;
    /**
     * Holds the user id and logged-in flag; the four-argument constructor backs it with a
     * LoginStateStore on the same context.
     */
    Session session;

    /**
     * Insertion order matters here. getDefaultAuthType returns the first key, and re-registering
     * an existing key keeps its original position.
     */
    Map<String, BaseTokenProvider<?>> authProviders = new LinkedHashMap<>();


    public LoginServiceImpl(
        Context context,
        RequestQueue requestQueue,
        AccountService accountService,
        TokenCache storage) {

        this(context, requestQueue, accountService, storage, new LoginStateStore(context));
    }


    public LoginServiceImpl(
        Context context,
        RequestQueue requestQueue,
        AccountService accountStore,
        TokenCache storage,
        Session session) {

        this.context = context;
        this.requestQueue = requestQueue;
        this.accountStore = accountStore;
        this.storage = storage;
        this.session = session;
    }


    /**
     * Synchronized on this instance, so logins, logouts and token storing from different threads
     * run one at a time.
     */
    @Override
    public synchronized void login(final String userId, final String pass)
        throws VolleyError, AuthException {

        // Nulls are rejected before whitespace is stripped, and before the thread check, so
        // argument errors surface on any thread.
        if (userId == null || pass == null) {
            throw new NullPointerException("Userid and password must not be null");
        }

        // remove whitespace
        String cleanUser = UserUtils.stripSpaces(userId);

        UserUtils.assertNotMainThread();

        // Login always uses the first registered auth type. With no providers this throws
        // IllegalArgumentException before logging starts, so the catch block below does not log
        // it.
        final String authType = getDefaultAuthType();
        final BaseTokenProvider<?> provider = getAuthProvider(authType);

        UserLog.startLog();

        try {
            UserLog.log("LoginServiceImpl", ".login() of '%s'", cleanUser, authType);
            UserLog.log("LoginServiceImpl", "requesting token using '%s' [%s]",
                authType, provider.getClass().getSimpleName());

            // The token is requested before any state changes, so a network or credential failure
            // leaves the previous session, account and token cache as they were.
            Token token = provider.requestToken(requestQueue, cleanUser, pass);

            // a different user was logged in before
            if (!cleanUser.equals(session.getUserId())) {
                UserLog.log("LoginServiceImpl", "different user already logged in -> perform logout");
                // Also runs when no user id is stored, since equals(null) is false. The previous
                // user's cached tokens are then cancelled and cleared before the new ones are
                // saved.
                logout(false);
            }

            // Here the account store receives the password, while ssoLogin passes null at the same
            // step.
            accountStore.login(cleanUser, pass);

            // call session first before storing tokens.
            session.setUserId(cleanUser);
            session.setLoggedIn(true);

            // The key is built from auth type, provider and user id, the same key authRequest
            // looks up, so later requests for the default type hit this cached token.
            storeToken(authType, provider, cleanUser, token);

            // get encrypted EASY id
            String encryptedEasyId = provider.fetchEncryptedEasyId(requestQueue, token.getAccessToken());
            // The easy-id broadcast is skipped when the provider returns null or an empty string.
            if (!TextUtils.isEmpty(encryptedEasyId)) {
                broadcastLocalEvent("com.rakuten.esd.sdk.events.user.easyid", encryptedEasyId, "easyid");
            }

            // The loginMethod extra is password here and one_tap_login in ssoLogin, which lets
            // listeners tell the two paths apart.
            broadcastLocalEvent("com.rakuten.esd.sdk.events.user.login", "password", "loginMethod");
            broadcastEvent("jp.co.valvilio.sdtd.user.APP_LOGIN", cleanUser, "userid");

            final Intent service = new Intent(context, UpdateAccountInfoIntentService.class);

            context.startService(service);
        } catch (VolleyError|AuthException|RuntimeException e) {
            // Failures are logged and rethrown unchanged, and nothing is rolled back. For example,
            // an error from fetchEncryptedEasyId arrives after the session is set and the token is
            // cached.
            UserLog.logException("LoginServiceImpl", "login failed", e);
            throw e;
        } finally {
            UserLog.stopLog();
        }
    }


    /**
     * Follows the same sequence as login, but takes the password from the account store instead of
     * the caller.
     */
    @Override
    public synchronized void ssoLogin(final String userId)
        throws VolleyError, AuthException {

        if (userId == null) {
            throw new NullPointerException("Userid must not be null");
        }

        // remove whitespace
        String cleanUser = UserUtils.stripSpaces(userId);

        UserUtils.assertNotMainThread();

        final String authType = getDefaultAuthType();
        final BaseTokenProvider<?> provider = getAuthProvider(authType);

        UserLog.startLog();

        try {
            UserLog.log("LoginServiceImpl", ".ssoLogin() of '%s'", cleanUser);

            UserLog.log("LoginServiceImpl", "require password");
            String pass = accountStore.getPassword(cleanUser);

            // A missing stored password ends the call with NotLoggedInException before any network
            // request or state change.
            if (pass == null) {
                UserLog.logAlways("LoginServiceImpl", "password not set -> unable to sso-login");
                throw new NotLoggedInException("No password stored for this account");
            }

            UserLog.log("LoginServiceImpl", "requesting token using '%s' [%s]",
                authType, provider.getClass().getSimpleName());

            Token token = provider.requestToken(requestQueue, cleanUser, pass);

            // a different user was logged in before
            if (!cleanUser.equals(session.getUserId())) {
                UserLog.log("LoginServiceImpl", "different user already logged in -> perform logout");
                logout(false);
            }

            // Passes null where login passes the password, because the password already came from
            // the account store.
            accountStore.login(cleanUser, null);

            // call session first before storing tokens.
            session.setUserId(cleanUser);
            session.setLoggedIn(true);

            storeToken(authType, provider, cleanUser, token);

            // get encrypted EASY id
            String encryptedEasyId = provider.fetchEncryptedEasyId(requestQueue, token.getAccessToken());
            if (!TextUtils.isEmpty(encryptedEasyId)) {
                broadcastLocalEvent("com.rakuten.esd.sdk.events.user.easyid", encryptedEasyId, "easyid");
            }

            broadcastLocalEvent("com.rakuten.esd.sdk.events.user.login", "one_tap_login", "loginMethod");
            broadcastEvent("jp.co.valvilio.sdtd.user.APP_LOGIN", cleanUser, "userid");

            final Intent service = new Intent(context, UpdateAccountInfoIntentService.class);

            context.startService(service);
        } catch (VolleyError|AuthException|RuntimeException e) {
            UserLog.logException("LoginServiceImpl", "sso login failed", e);
            throw e;
        } finally {
            UserLog.stopLog();
        }
    }


    /**
     * Keeps the account in the account store; only tokens and the session's logged-in state are
     * affected.
     */
    @Override
    public synchronized void logout() throws AuthException {
        logout(false);
    }


    @Override
    public synchronized void logout(boolean removeAccount) throws AuthException {
        UserUtils.assertNotMainThread();

        UserLog.startLog();

        try {
            UserLog.log("LoginServiceImpl", ".logout()%s", removeAccount ? " and remove account" : "");

            // Read before anything changes, so the account-store logout, the broadcast and account
            // removal still name the user. The session user id is never cleared here, so a later
            // login of the same user skips the extra logout.
            String currentUserId = getLoggedInUserId();

            // Tokens are cancelled while their data is still cached, then the cache is cleared.
            // This happens even when the session is already logged out.
            cancelAllTokens(storage.getAll());
            storage.clear();

            // The session flag, the account-store logout and both broadcasts happen only on a real
            // logout, so calling logout twice broadcasts once.
            if (session.isLoggedIn()) {
                session.setLoggedIn(false);

                accountStore.logout2(currentUserId);
                final String logoutMethod;

                // The method is reported as all when the account is removed, or when
                // DebugFlag.exchangeEnabled(false) returns true; otherwise it is single.
                if (removeAccount || DebugFlag.exchangeEnabled(false)) {
                    logoutMethod = "all";
                } else {
                    logoutMethod = "single";
                }

                broadcastLocalEvent("com.rakuten.esd.sdk.events.user.logout", logoutMethod, "logoutMethod");
                broadcastEvent("jp.co.valvilio.sdtd.user.APP_LOGOUT", currentUserId, "userid");
            }

            // Account removal does not depend on the logged-in flag, only on a stored user id.
            if (removeAccount && currentUserId != null) {
                accountStore.removeAccount2(currentUserId);
            }
        } catch (AuthException|RuntimeException e) {
            UserLog.logException("LoginServiceImpl", "logout failed", e);
            throw e;
        } finally {
            UserLog.stopLog();
        }
    }


    /**
     * Not synchronized on this instance. Concurrent requests for different providers run in
     * parallel, and those for the same provider queue on the provider lock below.
     */
    @Override
    public Token authRequest(final String authType) throws VolleyError, AuthException {
        if (authType == null) {
            throw new NullPointerException("Authtype must not be null");
        }

        UserUtils.assertNotMainThread();

        UserLog.startLog();

        try {
            UserLog.log("LoginServiceImpl", ".authRequest() using %s", authType);

            // Both checks throw NotLoggedInException: first the logged-in flag is checked, then
            // the presence of a stored user id.
            requireLoggedIn();

            String loggedInUserId = requireUserId();
            // An unregistered auth type throws IllegalArgumentException, which is logged and
            // rethrown as a RuntimeException.
            BaseTokenProvider<?> provider = getAuthProvider(authType);
            Token token;
            boolean cached = false;

            // lock on provider so only one token fetch per provider runs at a time
            synchronized(provider) {
                // then load token
                String tokenId = UserUtils.buildKey(authType, provider, loggedInUserId);
                TokenData cache = storage.get(tokenId);

                if (cache != null) {
                    UserLog.log("LoginServiceImpl", "got cached token, id=%s", tokenId);

                    if (!cache.isExpired()) {
                        // Marked as cached so the unchanged token is not stored again, which would
                        // cancel it as an old token.
                        token = UserUtils.toAccountToken(cache, provider);
                        cached = true;
                    } else {
                        UserLog.log("LoginServiceImpl", "token expired -> refresh");

                        // The expired entry is removed first, so storeToken will not find and
                        // cancel it later. A refresh that is unsupported or fails returns null and
                        // falls through to a full request.
                        storage.remove(cache.getTokenId());
                        token = refreshToken(cache, provider);
                    }
                } else {
                    token = null;
                }

                // The token is null both when nothing was cached and when a refresh gave nothing
                // back.
                if (token == null) {
                    // try to login, to perform a complete new token request
                    try {
                        UserLog.log("LoginServiceImpl", "require password for token request");
                        String pass = accountStore.getPassword(loggedInUserId);

                        // if password still not set, unable to perform auth
                        if (pass == null) {
                            UserLog.logAlways("LoginServiceImpl", "password not set or unable to retrieve password");
                            throw new NotLoggedInException("Password not set or unable to retrieve password.");
                        }

                        token = provider.requestToken(requestQueue, loggedInUserId, pass);
                    } catch (AuthFailureError | NotLoggedInException | AccountNotFoundException authFail) {
                        // Only these three failures force a logout. Other VolleyErrors, such as
                        // network failures, propagate with the session intact.
                        UserLog.logAlways("LoginServiceImpl", "Authentication error during token request -> force logout");
                        logout(false);
                        throw new NotLoggedInException("Forced logout caused by re-authentication error", authFail);
                    }
                }

                // Refreshed and newly requested tokens are stored. storeToken skips tokens that
                // are already expired, but the token is still returned to the caller.
                if (!cached) {
                    storeToken(authType, provider, loggedInUserId, token);
                }

                return token;
            }
        } catch (VolleyError|AuthException|RuntimeException e) {
            UserLog.logException("LoginServiceImpl", "authRequest failed", e);
            throw e;
        } finally {
            UserLog.stopLog();
        }

    }


    @Override
    public boolean isLoggedIn() {
        return session.isLoggedIn();
    }


    @Nullable
    @Override
    public String getLoggedInUserId() {
        return session.getUserId();
    }


    @Override
    public void registerAuthProvider(String authType, final BaseTokenProvider<?> authProvider) {
        // The auth type becomes the first segment of each cache key, and cancelAllTokens reads it
        // back with firstSegment, so it must be a valid single segment.
        if (!UserUtils.isValidSegment(authType)) {
            throw new IllegalArgumentException("Invalid format of authType");
        }

        UserLog.log("LoginServiceImpl", ".registerAuthProvider() '%s' -> %s",
            authType,
            authProvider.getClass().getSimpleName());

        // Re-registering a key replaces its provider but keeps its map position, so the default
        // auth type stays the same.
        authProviders.put(authType, authProvider);
    }


    /**
     * Synchronized on this instance, which is already held when it is called from login and
     * ssoLogin.
     */
    private synchronized void storeToken(
        final String authType,
        final BaseTokenProvider<?> provider,
        final String userId,
        Token token) {

        final String tokenId = UserUtils.buildKey(authType, provider, userId);
        final TokenData data = UserUtils.toStoredToken(tokenId, token, provider);

        // Tokens that are already expired are never saved, and they do not cause the previous
        // token to be cancelled.
        if (!data.isExpired()) {
            TokenData old = storage.get(tokenId);

            // if old token was found
            if (old != null && !old.isExpired()) {
                UserLog.log("LoginServiceImpl", "found old token -> cancel");

                // An unexpired token under the same key is cancelled with the provider before the
                // new one is saved; an expired one is just overwritten.
                cancelToken(old, provider);
            }

            UserLog.log("LoginServiceImpl", "store new token, id=%s", tokenId);
            storage.save(data);
        }
    }


    /**
     * Turns any refresh failure into null, so authRequest falls back to a password request instead
     * of failing. Unsupported refresh is logged normally, and other exceptions are logged
     * unconditionally with their message.
     */
    @Nullable
    private <T> Token refreshToken(final TokenData data, final BaseTokenProvider<T> provider) {
        UserLog.log("LoginServiceImpl", "refresh token, id=%s", data.getTokenId());

        Token token = null;

        try {
            // The stored raw token data is parsed into the provider's own type T before the
            // refresh call.
            T wrapper = provider.parseToken(data.getTokenData());
            token = provider.refreshToken(requestQueue, wrapper);
        } catch (UnsupportedOperationException e) {
            UserLog.log("LoginServiceImpl", "refresh not supported");
        } catch (Exception e) {
            UserLog.logAlways("LoginServiceImpl", "error while refreshing token: %s", e.getMessage());
        }

        return token;
    }


    private void cancelAllTokens(final List<TokenData> tokens) {
        UserLog.log("LoginServiceImpl", "cancel all tokens");

        for (TokenData token : tokens) {
            String authType = UserUtils.firstSegment(token.getTokenId());

            // Tokens whose auth type has no registered provider are not cancelled, but the clear
            // in logout still removes them.
            if (hasAuthProvider(authType)) {
                cancelToken(token, getAuthProvider(authType));
            }
        }
    }


    /**
     * Returns false only for unexpected exceptions, while an unsupported cancel counts as success.
     * Callers in this class ignore the result.
     */
    private <T> boolean cancelToken(
        final TokenData data,
        final BaseTokenProvider<T> provider) {

        UserLog.log("LoginServiceImpl", "cancel token, id=%s", data.getTokenId());

        boolean success = true;

        try {
            T wrapper = provider.parseToken(data.getTokenData());
            provider.cancelToken(requestQueue, data.getToken(), wrapper);
        } catch (UnsupportedOperationException e) {
            UserLog.log("LoginServiceImpl", "cancel not supported");
        } catch (Exception e) {
            success = false;
            UserLog.logAlways("LoginServiceImpl", "error while cancelling token: %s", e.getMessage());
        }

        return success;
    }


    private boolean hasAuthProvider(String authType) {
        return authProviders.containsKey(authType);
    }


    private BaseTokenProvider<?> getAuthProvider(String authType) {
        // Thrown as IllegalArgumentException with a hint to register a provider; login, ssoLogin
        // and authRequest all pass through this check.
        if (!authProviders.containsKey(authType)) {
            throw new IllegalArgumentException(String.format(
                "No authentication provider defined for authType '%s'. Forgot to call LoginService.registerAuthProvider()?",
                authType));
        }

        return authProviders.get(authType);
    }


    private String getDefaultAuthType() {
        if (authProviders.size() == 0) {
            throw new IllegalArgumentException(String.format(
                "No authentication provider defined. Forgot to call LoginService.registerAuthProvider()?"));
        }

        // Returns the earliest-registered key. For example, if user__internal_jid was registered
        // first, both login paths request their tokens through that provider.
        return authProviders.keySet().iterator().next();
    }


    /**
     * Synchronized with the session writes made by login and logout.
     */
    private synchronized String requireUserId() throws NotLoggedInException {
        if (session.getUserId() == null) {
            throw new NotLoggedInException();
        }

        return session.getUserId();
    }


    private synchronized void requireLoggedIn() throws NotLoggedInException {
        if (!session.isLoggedIn()) {
            throw new NotLoggedInException();
        }
    }


    private void broadcastEvent(final String action, @Nullable final String value, final String key) {
        final Intent intent = new Intent(action, Uri.parse("package://" + context.getPackageName()));
        intent.putExtra(key, value);
        context.sendBroadcast(intent);
    }

    /**
     * Delivered only inside this process through LocalBroadcastManager; it is package-private,
     * unlike the system broadcast.
     */
    void broadcastLocalEvent(final String action, @Nullable final String value, final String key) {
        final Intent intent = new Intent(action);
        intent.putExtra(key, value);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


}
