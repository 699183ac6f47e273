/*
 * Stand-in for the login module's ID service, for tests and the start command:
 * GET engine/api/IdInformation/GetEncryptedEasyId/20140617 with "Authorization: OAuth2 <token>"
 * answers {"easyId": ...}, the user's encrypted easy id (GetEncryptedEasyIdResult); 401
 * invalid_token for an unknown or cancelled token.
 */
package stubs.server.auth;

import java.util.Collections;

import stubs.server.Data;
import stubs.server.Handler;
import stubs.server.Request;
import stubs.server.Response;

public class EncryptedEasyIdHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        Data.User user = Engine.user(request, data);
        if (user == null) {
            return Engine.invalidToken();
        }
        return Engine.json(200, Collections.singletonMap("easyId", user.easy_id));
    }
}
