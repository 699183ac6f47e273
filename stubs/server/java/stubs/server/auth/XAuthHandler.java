/*
 * Stand-in for the sign-in service, for tests and the start command:
 * POST /openid/oauth/xauth, the xAuth exchange of RecipeXAuthImpl. The request is signed with the
 * app's consumer (no token) and its form body carries x_auth_username, x_auth_password,
 * x_auth_mode=client_auth and x_auth_scope. A user and password the data holds get a new access token for the private API,
 * form-encoded: oauth_token=..&oauth_token_secret=.. (an unregistered user too; the private API
 * then answers 90E002). Otherwise the answer is oauth_problem=...: permission_denied for a wrong
 * user or password, parameter_absent or parameter_rejected for a bad request, and with status 401
 * consumer_key_unknown or signature_invalid for a request the consumer did not sign.
 */
package stubs.server.auth;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import stubs.server.Data;
import stubs.server.Handler;
import stubs.server.Request;
import stubs.server.Response;

public class XAuthHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) throws Exception {
        Data.Consumer consumer = data.oauthConsumer();
        Map<String, String> oauth = OAuthSignature.header(request);
        if (oauth == null || !consumer.key.equals(oauth.get("oauth_consumer_key"))) {
            return form(401, "oauth_problem=consumer_key_unknown");
        }
        if (!OAuthSignature.verify(request, consumer.secret, null)) {
            return form(401, "oauth_problem=signature_invalid");
        }
        String username = request.field("x_auth_username");
        String password = request.field("x_auth_password");
        if (username == null || password == null || request.field("x_auth_mode") == null) {
            return form(200, "oauth_problem=parameter_absent");
        }
        if (!"client_auth".equals(request.field("x_auth_mode"))) {
            return form(200, "oauth_problem=parameter_rejected");
        }
        Data.User user = data.userByLogin(username);
        if (user == null || !password.equals(user.password)) {
            return form(200, "oauth_problem=permission_denied");
        }
        Data.AccessToken token = data.issueAccessToken(user.id);
        return form(200, "oauth_token=" + token.token + "&oauth_token_secret=" + token.secret);
    }

    private static Response form(int status, String body) {
        return new Response(status, "application/x-www-form-urlencoded", body.getBytes(StandardCharsets.UTF_8));
    }
}
