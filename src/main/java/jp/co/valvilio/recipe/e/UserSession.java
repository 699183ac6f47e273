package jp.co.valvilio.recipe.e;

import android.text.TextUtils;

import jp.co.valvilio.recipe.infrastructure.entity.net.AccessTokenEntity;
import jp.co.valvilio.sdtd.user.LoginManager;

public class UserSession {

    //Singleton instance
    private static UserSession instance = new UserSession();

    //User name
    public String userName;

    //User Email address
    public String userEmail;

    //User ID
    public String userId;

    //Access token
    public AccessTokenEntity accessToken;

    //Refresh token
    public String refreshToken = null;

    public String deviceId = null;

    //Session token
    public String sessionToken = "";

    private UserSession() {
    }

    public static UserSession getInstance() {
        return UserSession.instance;
    }

    /**
     * User logged in state<br>
     */
    public boolean isLoggedIn() {
        // All three must hold: the login library reports logged in, an access token is set, and
        // the session token is neither null nor empty.
        return LoginManager.instance.isLoggedIn() && accessToken != null && !TextUtils.isEmpty(sessionToken);
    }

    /**
     * Marks for logged out state on User, all user info stored inside the UserSession class is wiped.
     */
    public void clearSession() {
        // Reset to "" rather than null, matching the initial value. isLoggedIn treats both as
        // logged out.
        sessionToken = "";
        userId = null;
        userName = null;
        userEmail = null;
        accessToken = null;
        refreshToken = null;
        deviceId = null;
    }
}
