/*
 * Stand-in for the discover module's event tracker, for tests and the start command:
 * POST / with the body cpkg_none=<JSON object> (raw JSON, as CpkgRequest sends it). Stores the
 * object (Data.trackerEvents()); 400 for another body.
 */
package stubs.server.module;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import stubs.server.Data;
import stubs.server.Handler;
import stubs.server.Request;
import stubs.server.Response;

public class TrackerEventHandler implements Handler {
    private static final String FIELD = "cpkg_none=";

    @Override
    @SuppressWarnings("unchecked")
    public Response handle(Request request, Data data) throws Exception {
        String body = new String(request.body(), StandardCharsets.UTF_8);
        if (!body.startsWith(FIELD)) {
            return Response.text(400, "expected cpkg_none=<json>");
        }
        Map<String, Object> event;
        try {
            event = new Gson().fromJson(body.substring(FIELD.length()), Map.class);
        } catch (JsonParseException e) {
            return Response.text(400, "not a JSON object: " + e.getMessage());
        }
        if (event == null) {
            return Response.text(400, "empty event");
        }
        data.addTrackerEvent(event);
        return Response.text(200, "");
    }
}
