package jp.co.valvilio.sdtd.user;

import android.Manifest;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresPermission;
import android.support.annotation.WorkerThread;

import com.android.volley.VolleyError;

import jp.co.valvilio.sdtd.user.auth.BaseTokenProvider;
import jp.co.valvilio.sdtd.user.auth.Token;

/**
 * Specific Api that handles String-based login and oauth token requests.
 *
 * Usually you should use the instance returned from {@link LoginManager#getLoginService()}.
 */
public interface LoginService {

    /**
     * Checks if the user is logged in.
     *
     * @return true if user is logged in, false otherwise
     */
    boolean isLoggedIn();


    /**
     * Returns the stored userId, or null if none is set.
     *
     * @return the userId
     */
    @Nullable
    String getLoggedInUserId();


    /**
     * Performs a login.
     *
     * The new token will be stored and replace any old one for that user.
     *
     * If the given userid is different to the one currently logged in, the old user will be logged out by this.
     *
     * May not be called from the main thread.
     *
     * @param userId userId to login
     * @param pass password for the specified userId
     * @throws VolleyError if a network error occurred
     * @throws AuthException if invalid credentials provided
     */
    @WorkerThread
    @RequiresPermission(Manifest.permission.GET_ACCOUNTS)
    void login(String userId, String pass) throws VolleyError, AuthException;


    /**
     * Performs a login using the password stored for the given account.
     * 
     * @param userId userId to login
     * @throws VolleyError if network error occurred
     * @throws AuthException if invalid credentials provided or no password is stored
     */
    @WorkerThread
    @RequiresPermission(Manifest.permission.GET_ACCOUNTS)
    void ssoLogin(String userId) throws VolleyError, AuthException;


    /**
     * Performs a logout of the user.
     *
     * This also includes removing any stored tokens from the {@link jp.co.valvilio.sdtd.user.tokencache.TokenCache}.
     * Tokens that can be canceled will be canceled.
     *
     * @param removeAccount if true, will also remove the account after logout
     * @deprecated use {@link #logout()} instead
     */
    @Deprecated
    @WorkerThread
    @RequiresPermission(Manifest.permission.GET_ACCOUNTS)
    void logout(boolean removeAccount) throws AuthException;


    /**
     * Logs out the current user without removing the account.
     */
    @WorkerThread
    @RequiresPermission(Manifest.permission.GET_ACCOUNTS)
    void logout() throws AuthException;


    /**
     * Returns a token with the given authorization type.
     *
     * Tokens will be looked up in {@link jp.co.valvilio.sdtd.user.tokencache.TokenCache}. Expired tokens are refreshed
     * if possible. If no usable token is found, a token for that authType and currently logged in user will be
     * requested from the appropriate provider. The new tokens will be then added to the TokenCache.
     *
     * If no provider is registered for authType, an IllegalArgumentException will be thrown.
     * If currently no user is logged in, an NotLoggedInException will be thrown.
     *
     * May not be called from the main thread.
     *
     * @param authType the authorization type
     * @return the loaded auth token
     * @throws VolleyError if a network error occurred
     * @throws AuthException if a logical authentication error occurred
     */
    @WorkerThread
    @RequiresPermission(Manifest.permission.GET_ACCOUNTS)
    Token authRequest(String authType) throws VolleyError, AuthException;


    /**
     * Registers a new type of auth provider. When token for authType is requested, the corresponding provider
     * will be called.
     *
     * Each type of Token has exactly one provider associated.
     *
     * @param authType the authorization type or token type used to refer to that provider
     * @param authProvider the auth provider
     */
    void registerAuthProvider(String authType, BaseTokenProvider<?> authProvider);


}
