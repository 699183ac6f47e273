/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * GET /prv/stamp/status/ recipe_id (getStampStatus): the stamp the user put on the recipe
 * (StampStatusEntity pushed_stamp_type "0" repeat, "1" easy, "2" saving; none: no value).
 */
package stubs.server.prv;

import stubs.server.Data;
import stubs.server.Envelope;
import stubs.server.Request;
import stubs.server.Response;

public class StampStatusHandler extends PrvHandler {

    public static class Result {
        public String pushed_stamp_type;
    }

    @Override
    protected Response handle(Request request, Data data, Data.User user) throws Exception {
        long recipeId = Prv.requiredNumber(request, "recipe_id");
        Result result = new Result();
        for (Data.Stamp stamp : data.stamps()) {
            if (stamp.user_id == user.id && stamp.recipe_id == recipeId) {
                result.pushed_stamp_type = String.valueOf(stamp.type);
            }
        }
        return Envelope.ok(result).toResponse();
    }
}
