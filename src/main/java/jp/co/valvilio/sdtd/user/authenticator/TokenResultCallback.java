/*
 * A Volley success listener that keeps the submitted user name and password and, when the token
 * response arrives, passes them with the token result to the activity's onTokenReceived.
 */
package jp.co.valvilio.sdtd.user.authenticator;

import com.android.volley.Response;

import jp.co.valvilio.api.rae.engine.model.TokenResult;

class TokenResultCallback implements Response.Listener<TokenResult> {

    final AuthenticatorFederatedActivity activity;
    final String username;
    final String password;

    TokenResultCallback(AuthenticatorFederatedActivity activity, String username, String password) {
        this.activity = activity;
        this.username = username;
        this.password = password;
    }

    @Override
    public void onResponse(TokenResult tokenResult) {
        this.activity.onTokenReceived(this.username, this.password, tokenResult);
    }

}
