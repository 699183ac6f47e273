/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * POST /prv/recipe/delete/image/ recipe_id (deleteRecipeImage): one of the user's recipes loses
 * its finished-dish photo.
 */
package stubs.server.prv;

import stubs.server.Data;
import stubs.server.Request;
import stubs.server.Response;

public class RecipeImageDeleteHandler extends PrvHandler {

    @Override
    protected Response handle(Request request, Data data, Data.User user) throws Exception {
        Data.Recipe recipe = Prv.ownRecipe(data, user, Prv.requiredNumber(request, "recipe_id"));
        recipe.image = null;
        recipe.updated = Data.now();
        data.saveRecipe(recipe);
        return Prv.ok();
    }
}
