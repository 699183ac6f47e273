/*
 * Stand-in for the login module's token service, for tests and the start command:
 * POST engine/token_cancel (client_id, client_secret, access_token in the form body) ends the
 * access token. As with OAuth 2.0 token revocation, an unknown token is no error; a missing
 * parameter is (invalid_request, invalid_client).
 */
package stubs.server.auth;

import java.util.LinkedHashMap;

import stubs.server.Data;
import stubs.server.Handler;
import stubs.server.Request;
import stubs.server.Response;

public class TokenCancelHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) throws Exception {
        if (request.field("client_id") == null || request.field("client_secret") == null) {
            return Engine.error(400, "invalid_client", "client has no permission to publish token");
        }
        String token = request.field("access_token");
        if (token == null || token.isEmpty()) {
            return Engine.error(400, "invalid_request", "required parameter is wrong");
        }
        data.cancelEngineToken(token);
        return Engine.json(200, new LinkedHashMap<String, Object>());
    }
}
