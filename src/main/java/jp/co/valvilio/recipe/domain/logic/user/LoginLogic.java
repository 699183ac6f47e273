/*
 * Signs the user in and classifies the outcome as a LoginState. login first obtains an access
 * token from the XAuth client, then checkAccessToken uses it to fetch user info from the private
 * API. Depending on that response's status, it fills or clears the UserSession singleton. Both
 * methods turn every error into an emitted state, so subscribers receive a state item instead of
 * onError.
 */
package jp.co.valvilio.recipe.domain.logic.user;

import android.util.Log;

import jp.co.valvilio.recipe.e.UserSession;
import jp.co.valvilio.recipe.infrastructure.entity.net.AccessTokenEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.UserInfoEntity;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeApiFactory;
import jp.co.valvilio.recipe.infrastructure.net.RecipePrvApi;
import jp.co.valvilio.recipe.infrastructure.net.RecipeXAuth;
import jp.co.valvilio.recipe.infrastructure.util.RecipeApiUtil;

import rx.Observable;
import rx.functions.Func1;

public class LoginLogic {

    static final String TAG = LoginLogic.class.getSimpleName();

    private RecipeXAuth xAuth = RecipeApiFactory.createRecipeXAuth();

    /**
     * Failed covers a null token or an unrecognized response status. Error covers an exception
     * anywhere in the chain, and Maintenance covers a server maintenance status.
     */
    public enum LoginState {
        Login,
        Unregistered,
        Failed,
        Maintenance,
        Error,
    }

    public Observable<LoginState> login() {
        return xAuth.authenticate() // do authenticate by XAuth api
                .flatMap(new Func1<AccessTokenEntity, Observable<LoginState>>() {
                    @Override
                    public Observable<LoginState> call(AccessTokenEntity accessTokenEntity) {
                        // A null token is reported as Failed without calling the user info API.
                        if (accessTokenEntity == null) {
                            return Observable.just(LoginState.Failed);
                        } else {
                            return checkAccessToken(accessTokenEntity);
                        }
                    }
                })
                .onErrorReturn(new Func1<Throwable, LoginState>() {
                    @Override
                    public LoginState call(Throwable throwable) {
                        return LoginState.Error;
                    }
                });
    }

    public Observable<LoginState> checkAccessToken(final AccessTokenEntity accessTokenEntity){
        // A fresh client is built per call from the given token, so this method works on any token
        // passed in, not only the one already stored in the session.
        RecipePrvApi api = RecipeApiFactory.createRecipePrvApi(accessTokenEntity);
        final UserSession userSession = UserSession.getInstance();
        return api.getUserInfo().map(new Func1<UserInfoEntity, LoginState>() {
            @Override
            public LoginState call(UserInfoEntity userInfoEntity) {
                LoginState result;
                switch (RecipeApiUtil.getStatus(userInfoEntity)) {
                    case OK:
                        // On OK the token and user fields are written into the session before
                        // Login is returned, so the session is filled by the time subscribers
                        // receive Login.
                        userSession.refreshToken = accessTokenEntity.token;
                        userSession.deviceId = accessTokenEntity.secret;
                        userSession.sessionToken = String.valueOf(userInfoEntity.result.user_id);
                        userSession.userId = userInfoEntity.result.nickname;
                        userSession.userName = userInfoEntity.result.icon_image_path;
                        userSession.userEmail = userInfoEntity.result.mypage_image_path;
                        userSession.accessToken = accessTokenEntity;
                        result = LoginState.Login;
                        break;
                    case RECIPE_USER_UNREGISTERED:
                        // An unregistered user keeps the token pair in the session, but none of
                        // the user info fields are set.
                        userSession.refreshToken = accessTokenEntity.token;
                        userSession.deviceId = accessTokenEntity.secret;
                        userSession.accessToken = accessTokenEntity;
                        result = LoginState.Unregistered;
                        break;
                    case SYSTEM_SERVER_MAINTENANCE:
                        userSession.clearSession();
                        result = LoginState.Maintenance;
                        break;
                    default:
                        // Any other status clears the session, so values left from an earlier
                        // login do not survive a failed check.
                        userSession.clearSession();
                        result = LoginState.Failed;
                        break;
                }
                return result;
            }
        }).onErrorReturn(new Func1<Throwable, LoginState>() {
            @Override
            public LoginState call(Throwable throwable) {
                // An exception from the request or from the status check also clears the session
                // before reporting Error.
                userSession.clearSession();
                Log.w(TAG, "Error during login", throwable);
                return LoginState.Error;
            }
        });
    }

}
