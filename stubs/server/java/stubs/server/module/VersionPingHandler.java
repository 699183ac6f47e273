/*
 * Stand-in for the version tracker's receiver, for tests and the start command:
 * POST /api/ping with the JSON object VersionPayloadBuilder makes (deviceid, platformid, locale,
 * tag, applications [{appid, version}]). Stores it (Data.versionPings()); 400 without an
 * applications array.
 */
package stubs.server.module;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import stubs.server.Data;
import stubs.server.Handler;
import stubs.server.Request;
import stubs.server.Response;

public class VersionPingHandler implements Handler {

    @Override
    @SuppressWarnings("unchecked")
    public Response handle(Request request, Data data) throws Exception {
        Map<String, Object> ping;
        try {
            ping = new Gson().fromJson(new String(request.body(), StandardCharsets.UTF_8), Map.class);
        } catch (JsonParseException e) {
            return Response.text(400, "not a JSON object: " + e.getMessage());
        }
        if (ping == null || !(ping.get("applications") instanceof List)) {
            return Response.text(400, "applications is required");
        }
        data.addVersionPing(ping);
        return Response.text(200, "");
    }
}
