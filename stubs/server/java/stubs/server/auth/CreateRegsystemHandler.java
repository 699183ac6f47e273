/*
 * Stand-in for the login module's global member service, for tests and the start command:
 * POST engine/api/GlobalMemberInformation/CreateRegsystem with "Authorization: OAuth2 <token>"
 * (and the mall_id field) registers the token's user, whose later tokens are then no longer
 * first-time (is_first_time); it answers {} as TokenCancelHandler does, 401 invalid_token for an
 * unknown or cancelled token.
 */
package stubs.server.auth;

import java.util.LinkedHashMap;

import stubs.server.Data;
import stubs.server.Handler;
import stubs.server.Request;
import stubs.server.Response;

public class CreateRegsystemHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        Data.User user = Engine.user(request, data);
        if (user == null) {
            return Engine.invalidToken();
        }
        user.first_time = false;
        data.saveUser(user);
        return Engine.json(200, new LinkedHashMap<String, Object>());
    }
}
