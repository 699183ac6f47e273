/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * GET status.json, the maintenance state (app entity RecipeAppMaintenanceInfoEntity).
 * In maintenance the header status is FFE101 and result.message the maintenance message;
 * otherwise status 0 and an empty result.
 */
package stubs.server.pub;

import stubs.server.Data;
import stubs.server.Envelope;
import stubs.server.Handler;
import stubs.server.Request;
import stubs.server.Response;

public class StatusHandler implements Handler {

    public static class Result {
        public String message;
    }

    @Override
    public Response handle(Request request, Data data) {
        Data.Maintenance maintenance = data.maintenance();
        Result result = new Result();
        if (!maintenance.on) {
            return Envelope.ok(result).toResponse();
        }
        result.message = maintenance.message;
        Envelope envelope = Envelope.status(Envelope.MAINTENANCE, maintenance.message);
        envelope.result = result;
        return envelope.toResponse();
    }
}
