/*
 * Stand-in for the login module's configuration files, for tests and the start command:
 * GET /file/app-whitelist.json, the JSON array of package names that WhitelistRequest reads
 * (the apps allowed to read the shared account).
 */
package stubs.server.module;

import stubs.server.Data;
import stubs.server.Handler;
import stubs.server.Request;
import stubs.server.Response;

public class AppWhitelistHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        return Response.json(data.appWhitelist());
    }
}
