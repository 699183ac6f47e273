/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * GET /pub/push/openrate/save/?device=2&message_id=&type=, records that a push notification was
 * opened (type 0) or a link in it tapped (type 1) (app entity RecipeApiEntity); Data.pushOpens()
 * reads them back. No message_id gives 91E001; another type 91E003.
 */
package stubs.server.pub;

import stubs.server.Data;
import stubs.server.Envelope;
import stubs.server.Handler;
import stubs.server.Request;
import stubs.server.Response;

public class PushOpenRateHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        Long messageId;
        int type;
        int device;
        try {
            messageId = Recipes.longParam(request, "message_id");
            type = request.intParam("type", 0);
            device = request.intParam("device", 0);
        } catch (NumberFormatException e) {
            return Recipes.invalid(e.getMessage()).toResponse();
        }
        if (messageId == null) {
            return Recipes.required("message_id").toResponse();
        }
        if (type != 0 && type != 1) {
            return Recipes.invalid("type").toResponse();
        }
        data.addPushOpen(messageId, type, device, Recipes.now());
        return Envelope.ok(null).toResponse();
    }
}
