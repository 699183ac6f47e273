/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * POST /prv/recipe/add/ recipe_title, register_from_dv (addRecipe): a new draft of the user with
 * that title (the title rules of Prv.title: 91E001, 82E002, 08E001), answered as
 * RegisterRecipeEntity {"recipe_id": "<id>"}.
 */
package stubs.server.prv;

import java.util.ArrayList;
import java.util.Collections;

import stubs.server.Data;
import stubs.server.Envelope;
import stubs.server.Request;
import stubs.server.Response;

public class RecipeAddHandler extends PrvHandler {

    @Override
    protected Response handle(Request request, Data data, Data.User user) throws Exception {
        Data.Recipe recipe = new Data.Recipe();
        recipe.title = Prv.title(data, user, Prv.param(request, "recipe_title"), -1);
        recipe.user_id = user.id;
        recipe.status = 0;
        recipe.categories = new ArrayList<>();
        recipe.materials = new ArrayList<>();
        recipe.steps = new ArrayList<>();
        recipe.step_ids = new ArrayList<>();
        recipe.step_images = new ArrayList<>();
        recipe.created = Data.now();
        recipe.updated = recipe.created;
        recipe = data.addRecipe(recipe);
        return Envelope.ok(Collections.singletonMap("recipe_id", String.valueOf(recipe.id))).toResponse();
    }
}
