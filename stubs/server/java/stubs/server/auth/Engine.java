/*
 * Stand-in for the login module's token and member services, for tests and the start command:
 * what their endpoints share. Errors are JSON {"error", "error_description"} with an HTTP error
 * status, which the module's request classes turn into EngineException,
 * IdInformationException or MemberInformationException. The member services know the user by
 * the header "Authorization: OAuth2 <access token>" of a token the token endpoint issued.
 */
package stubs.server.auth;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import stubs.server.Data;
import stubs.server.Request;
import stubs.server.Response;

final class Engine {
    private static final Gson GSON = new Gson();

    private Engine() {
    }

    static Response error(int status, String error, String description) {
        Map<String, String> body = new LinkedHashMap<>();
        body.put("error", error);
        body.put("error_description", description);
        return json(status, body);
    }

    /**
     * The user of the request's OAuth2 access token, or null.
     */
    static Data.User user(Request request, Data data) {
        String header = request.header("Authorization");
        if (header == null || !header.startsWith("OAuth2 ")) {
            return null;
        }
        Data.EngineToken token = data.engineToken(header.substring(7).trim());
        return token == null ? null : data.user(token.userId);
    }

    static Response invalidToken() {
        return error(401, "invalid_token", "the access token is invalid or has expired");
    }

    static Response json(int status, Object body) {
        return new Response(status, "application/json; charset=UTF-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }
}
