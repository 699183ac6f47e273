/*
 * Obtains an OAuth access token through xAuth. The logged-in user's id and stored password are
 * posted as form fields, the request is signed with a consumer key and secret, and the
 * form-encoded reply is parsed into an AccessTokenEntity. authenticate() does this lazily for each
 * subscription, on the subscribing thread, and hands the reply body to createAccessTokenEntity,
 * which returns a token or null.
 */
package jp.co.valvilio.recipe.infrastructure.net.impl;

import android.util.Log;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;

import jp.co.valvilio.recipe.infrastructure.entity.net.AccessTokenEntity;
import jp.co.valvilio.recipe.infrastructure.net.RecipeXAuth;
import jp.co.valvilio.sdtd.user.AuthException;
import jp.co.valvilio.sdtd.user.LoginManager;

import oauth.signpost.exception.OAuthException;

import rx.Observable;
import rx.Subscriber;

import se.akerfeldt.okhttp.signpost.OkHttpOAuthConsumer;

/*
 * OAuthに基づいたXAuth認証の実装.
 */
public class RecipeXAuthImpl implements RecipeXAuth {
    static final String TAG = RecipeXAuthImpl.class.getSimpleName();

    /**
     * Shares the recipe.host property with the other network classes, so overriding that property
     * also redirects this endpoint.
     */
    private static final String END_POINT = System.getProperty("recipe.host", "https://api.id-service.example") + "/openid/oauth/xauth";
    private static final String X_AUTH_USERNAME = "x_auth_username";
    private static final String X_AUTH_PASSWORD = "x_auth_password";
    private static final String X_AUTH_MODE = "x_auth_mode";
    private static final String X_AUTH_MODE_VALUE = "client_auth";
    private static final String X_AUTH_SCOPE = "x_auth_scope";
    private static final String X_AUTH_SCOPE_VALUE = "rakutenoauth_keepupauth90days,rakutenoauth_xauth,rakutenrecipe_read,rakutenrecipe_update";

    OkHttpClient client;

    public RecipeXAuthImpl(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public Observable<AccessTokenEntity> authenticate() {
        return Observable.create(new Observable.OnSubscribe<AccessTokenEntity>() {
            @Override
            public void call(Subscriber<? super AccessTokenEntity> subscriber) {

                // Credentials are looked up at subscription time, so each subscription
                // authenticates whichever user is logged in at that moment.
                String userId = LoginManager.instance.getLoginService().getLoggedInUserId();
                String password;
                try {
                    // If the stored password cannot be read, the stream ends with onError before
                    // any request is made.
                    password = LoginManager.instance.getAccountStore().getPassword(userId);
                } catch (AuthException e) {
                    Log.w(TAG, "Failed to get password.");
                    subscriber.onError(e);
                    return;
                }

                OkHttpOAuthConsumer consumer = new OkHttpOAuthConsumer("YOUR_CONSUMER_KEY", "YOUR_CONSUMER_SECRET");
                HttpUrl url = HttpUrl.parse(END_POINT);
                RequestBody body = new FormEncodingBuilder()
                        .add(X_AUTH_USERNAME, userId)
                        .add(X_AUTH_PASSWORD, password)
                        .add(X_AUTH_MODE, X_AUTH_MODE_VALUE)
                        .add(X_AUTH_SCOPE, X_AUTH_SCOPE_VALUE)
                        .build();
                Request requestOriginal = new Request.Builder()
                        .url(url)
                        .post(body)
                        .build();
                try {
                    // sign() returns an adapted request, and unwrap() gives back the OkHttp
                    // Request with the OAuth authorization added. Signing failures reach the outer
                    // catch.
                    Request requestSigned = (Request) consumer.sign(requestOriginal).unwrap();
                    Response response;
                    try {
                        response = client.newCall(requestSigned).execute();
                        String responseBody;
                        int responseCode = response.code();
                        // The body is read before the status check so its text can go into both
                        // the log and the exception message.
                        responseBody = response.body().string();
                        // Only exactly 200 counts as success. Any other code, including other 2xx
                        // codes, becomes onError carrying the code and the body.
                        if (responseCode != 200) {
                            Log.w(TAG, "oauth server error:" + responseCode + "," + responseBody);
                            subscriber.onError(new Exception("oauth server error:" + responseCode + "," + responseBody));
                        } else {
                            AccessTokenEntity accessToken = createAccessTokenEntity(responseBody);
                            // A null result, from an oauth_problem or missing token fields, is
                            // logged and is still emitted through onNext, followed by onCompleted.
                            if (accessToken == null) {
                                Log.d(TAG, "oauth login failed:" + responseBody);
                            }
                            subscriber.onNext(accessToken);
                            subscriber.onCompleted();
                        }
                    } catch (IOException e) {
                        subscriber.onError(e);
                    }
                } catch (OAuthException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Parses a reply such as oauth_token=abc&oauth_token_secret=xyz into an entity with token abc
     * and secret xyz. Values are taken as written, with no URL-decoding.
     */
    final AccessTokenEntity createAccessTokenEntity(String response) {
        AccessTokenEntity accessToken = null;
        String[] pairs = response.split("&");
        String oauthToken = null;
        String oauthTokenSecret = null;
        for (String pair : pairs) {
            String[] keyValues = pair.split("=");
            // Pairs with no '=' or with more than one, such as a=b=c, are skipped. An empty value
            // like "a=" splits into one element and is skipped too.
            if (keyValues.length != 2) {
                // データ構造が想定と異なる場合は読み飛ばす
                continue;
            }
            switch (keyValues[0]) {
                case "oauth_token":
                    oauthToken = keyValues[1];
                    break;
                case "oauth_token_secret":
                    oauthTokenSecret = keyValues[1];
                    break;
                // An oauth_problem key returns null at once, even if token pairs appeared earlier.
                case "oauth_problem":
                    // ログイン失敗時のレスポンス
                    return null;
                default:
                    // 対応外のKey値は読み捨て
                    break;
            }
        }
        // Both values must be present, or null is returned. A duplicated key keeps its last value.
        if (oauthToken != null && oauthTokenSecret != null) {
            accessToken = new AccessTokenEntity();
            accessToken.token = oauthToken;
            accessToken.secret = oauthTokenSecret;
        }
        return accessToken;
    }
}
