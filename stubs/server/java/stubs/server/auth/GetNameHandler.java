/*
 * Stand-in for the login module's member service, for tests and the start command:
 * GET engine/api/MemberInformation/GetName/20110901 with "Authorization: OAuth2 <token>" answers
 * the user's names as GetNameResult reads them (nickName, lastName, firstName, lastNameKataKana,
 * firstNameKataKana); 401 invalid_token for an unknown or cancelled token.
 */
package stubs.server.auth;

import java.util.LinkedHashMap;
import java.util.Map;

import stubs.server.Data;
import stubs.server.Handler;
import stubs.server.Request;
import stubs.server.Response;

public class GetNameHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        Data.User user = Engine.user(request, data);
        if (user == null) {
            return Engine.invalidToken();
        }
        Map<String, String> body = new LinkedHashMap<>();
        body.put("nickName", user.nickname);
        body.put("lastName", user.last_name);
        body.put("firstName", user.first_name);
        body.put("lastNameKataKana", user.last_name_kana);
        body.put("firstNameKataKana", user.first_name_kana);
        return Engine.json(200, body);
    }
}
