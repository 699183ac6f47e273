/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * POST /prv/recipe/delete/ recipe_id (deleteRecipe): removes one of the user's recipes.
 */
package stubs.server.prv;

import stubs.server.Data;
import stubs.server.Request;
import stubs.server.Response;

public class RecipeDeleteHandler extends PrvHandler {

    @Override
    protected Response handle(Request request, Data data, Data.User user) throws Exception {
        data.removeRecipe(Prv.ownRecipe(data, user, Prv.requiredNumber(request, "recipe_id")).id);
        return Prv.ok();
    }
}
