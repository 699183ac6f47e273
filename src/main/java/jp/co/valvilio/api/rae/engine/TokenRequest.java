/*
 * Builds a POST to the token endpoint whose form body holds the client credentials, the grant
 * type, the joined scopes and the fields that grant type needs. Missing required fields throw
 * IllegalArgumentException from the constructor, before the request reaches any queue. The reply
 * is first checked for an engine error object, which becomes an EngineException. Otherwise it is
 * deserialized with TokenResultDeserializer.
 */
package jp.co.valvilio.api.rae.engine;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import jp.co.valvilio.api.rae.engine.model.TokenParam;
import jp.co.valvilio.api.rae.engine.model.TokenResult;

class TokenRequest extends EngineRequest<TokenResult> {

    public TokenRequest(EngineConfig config, TokenParam param,
                        Response.Listener<TokenResult> listener, Response.ErrorListener errorListener) {
        super(config, listener, errorListener);

        this.setMethod(Request.Method.POST);
        this.setPath("engine/token");

        // setQueryParam replaces any earlier body param with the same name, so each key appears
        // once in the form body.
        this.setQueryParam("client_id", config.getClientId());
        this.setQueryParam("client_secret", config.getClientSecret());
        this.setQueryParam("grant_type", param.getGrantType().getValue());
        this.setQueryParam("scope", RequestUtils.joinScopes(param.getScopes()));

        switch (param.getGrantType()) {
            case AUTHORIZATION_CODE:
                if (param.getAuthorizationCode() == null) {
                    throw new IllegalArgumentException("Authorization-Code must be set");
                }
                this.setQueryParam("code", param.getAuthorizationCode());
                break;
            case CLIENT_CREDENTIALS:
                //No-op
                break;
            case PASSWORD:

                if (param.getUsername() == null || param.getPassword() == null) {
                    throw new IllegalArgumentException("Username/Password must be set");
                }

                this.setQueryParam("username", param.getUsername());
                this.setQueryParam("password", param.getPassword());
                // service_id is optional and is left out of the body when null.
                if (param.getServiceId() != null) {
                    this.setQueryParam("service_id", param.getServiceId());
                }
                break;
            case REFRESH_TOKEN:
                if (param.getRefreshToken() == null) {
                    throw new IllegalArgumentException("Refresh-Token must be set");
                }
                this.setQueryParam("refresh_token", param.getRefreshToken());
                break;
            case GLOBAL_ID:
                if (param.getUsername() == null || param.getPassword() == null) {
                    throw new IllegalArgumentException("Username/Password must be set");
                }

                // Global-ID logins use the engine/gtoken path, which replaces the engine/token
                // path set above.
                this.setPath("engine/gtoken");
                this.setQueryParam("username", param.getUsername());
                this.setQueryParam("password", param.getPassword());
                if (param.getMallId() != null) {
                    this.setQueryParam("mall_id", param.getMallId());
                }
                if (param.getLoginRoute() != null) {
                    this.setQueryParam("login_route", param.getLoginRoute());
                }
                break;
            default:
                // Any grant type without a branch above fails here with an AssertionError.
                throw new AssertionError("Unknown GrantType: " + param.getGrantType());
        }
    }

    @Override
    protected TokenResult parseResult(String responseBody) throws EngineException {
        JsonObject json = new JsonParser().parse(responseBody).getAsJsonObject();
        // An error object inside a 2xx body still fails the request. The EngineException
        // propagates to EngineRequest.parseResponseBody, which attaches this request and the
        // response.
        RequestUtils.checkError(json);

        return new GsonBuilder()
            .registerTypeAdapter(TokenResult.class, new RequestUtils.TokenResultDeserializer())
            .create()
            .fromJson(json, TokenResult.class);
    }
}
