/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * POST /prv/stamp/save/ recipe_id, stamp_type (saveStamp): the user's stamp (0 repeat, 1 easy,
 * 2 saving) on a published recipe, replacing the one put there before; 91E003 for another type
 * or recipe.
 */
package stubs.server.prv;

import stubs.server.Data;
import stubs.server.Request;
import stubs.server.Response;

public class StampSaveHandler extends PrvHandler {

    @Override
    protected Response handle(Request request, Data data, Data.User user) throws Exception {
        long recipeId = Prv.requiredNumber(request, "recipe_id");
        long type = Prv.requiredNumber(request, "stamp_type");
        if (type < 0 || type > 2) {
            throw new ApiError(VALUE, "stamp_type is 0, 1 or 2");
        }
        Prv.publishedRecipe(data, recipeId);
        Data.Stamp stamp = new Data.Stamp();
        stamp.user_id = user.id;
        stamp.recipe_id = recipeId;
        stamp.type = (int) type;
        stamp.date = Data.now();
        data.saveStamp(stamp);
        return Prv.ok();
    }
}
