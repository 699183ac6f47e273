/*
 * Stand-in for the login module's token service, for tests and the start command:
 * POST engine/token and engine/gtoken (form body, as TokenRequest writes it). Both need client_id
 * and client_secret. engine/token takes grant_type password (username, password), refresh_token
 * (refresh_token, which ends the old token) and answers unsupported_grant_type to the others;
 * engine/gtoken takes username and password. A user and password the data holds get
 * {"access_token", "refresh_token", "token_type": "BEARER", "expires_in", "scope" (as asked),
 * "is_first_time": the user's first_time in the data}. Wrong credentials get HTTP 401 without an
 * engine error, which Volley hands on as AuthFailureError; the other errors are those
 * RaeTokenProvider reads: invalid_grant for an unknown refresh token, invalid_request "required
 * parameter is wrong" for a missing one, invalid_client "client has no permission to publish
 * token" without client.
 */
package stubs.server.auth;

import java.util.LinkedHashMap;
import java.util.Map;

import stubs.server.Data;
import stubs.server.Handler;
import stubs.server.Request;
import stubs.server.Response;

public class EngineTokenHandler implements Handler {
    private static final int EXPIRES_IN = 3600;

    private final boolean global;

    /**
     * @param global true for engine/gtoken (username and password only)
     */
    public EngineTokenHandler(boolean global) {
        this.global = global;
    }

    @Override
    public Response handle(Request request, Data data) throws Exception {
        if (empty(request.field("client_id")) || empty(request.field("client_secret"))) {
            return Engine.error(400, "invalid_client", "client has no permission to publish token");
        }
        String grant = global ? "password" : request.field("grant_type");
        String scope = request.field("scope") == null ? "" : request.field("scope");
        long userId;
        if ("password".equals(grant)) {
            String username = request.field("username");
            String password = request.field("password");
            if (empty(username) || empty(password)) {
                return Engine.error(400, "invalid_request", "required parameter is wrong");
            }
            Data.User user = data.userByLogin(username);
            if (user == null || !password.equals(user.password)) {
                return Response.text(401, "username or password is wrong");
            }
            userId = user.id;
        } else if ("refresh_token".equals(grant)) {
            if (empty(request.field("refresh_token"))) {
                return Engine.error(400, "invalid_request", "required parameter is wrong");
            }
            Data.EngineToken old = data.takeRefreshToken(request.field("refresh_token"));
            if (old == null) {
                return Engine.error(400, "invalid_grant", "refresh token is invalid");
            }
            userId = old.userId;
        } else if (grant == null) {
            return Engine.error(400, "invalid_request", "required parameter is wrong");
        } else {
            return Engine.error(400, "unsupported_grant_type", "grant type is not supported: " + grant);
        }

        Data.EngineToken token = data.issueEngineToken(userId, scope);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("access_token", token.accessToken);
        body.put("refresh_token", token.refreshToken);
        body.put("token_type", "BEARER");
        body.put("expires_in", EXPIRES_IN);
        body.put("scope", scope);
        body.put("is_first_time", data.user(userId).first_time);
        return Engine.json(200, body);
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }
}
