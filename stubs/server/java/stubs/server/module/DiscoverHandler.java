/*
 * Stand-in for the discover module's catalogue, for tests and the start command:
 * GET /discover/{env}/{client}/{app}?lang=xx, the sister apps of that environment and client as
 * the JSON array DiscoverAppRequest parses into DiscoverApp (appId, name, icon, description,
 * averageRating, numRatings, storeUrl, launchInfo, markNew {start, end}), leaving out the asking
 * app itself. Icon paths in the data are served relative to the server. 404 for an unknown
 * catalogue or a path of another shape, 400 without lang.
 */
package stubs.server.module;

import java.util.ArrayList;
import java.util.List;

import stubs.server.Data;
import stubs.server.Handler;
import stubs.server.Request;
import stubs.server.Response;

public class DiscoverHandler implements Handler {
    private static final String PREFIX = "/discover/";

    @Override
    public Response handle(Request request, Data data) {
        String[] segments = request.path().substring(PREFIX.length()).split("/");
        if (segments.length != 3) {
            return Response.text(404, "no such catalogue: " + request.path());
        }
        String lang = request.param("lang");
        if (lang == null || lang.isEmpty()) {
            return Response.text(400, "lang is required");
        }
        Data.DiscoverCatalog catalog = data.discoverCatalog(segments[0], segments[1]);
        if (catalog == null) {
            return Response.text(404, "no such catalogue: " + request.path());
        }
        String base = "http://" + request.header("Host") + "/";
        List<Data.DiscoverApp> apps = new ArrayList<>();
        for (Data.DiscoverApp app : catalog.apps) {
            if (app.appId.equals(segments[2])) {
                continue;
            }
            app.icon = absolute(base, app.icon);
            app.alternativeIcon = absolute(base, app.alternativeIcon);
            apps.add(app);
        }
        return Response.json(apps);
    }

    private static String absolute(String base, String path) {
        return path == null || path.startsWith("http") ? path : base + path;
    }
}
