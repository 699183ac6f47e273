/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * POST /prv/recipe/move/process/ recipe_id, process_id[i] (moveRecipeProcess): puts the steps of
 * one of the user's recipes in the order of the ids given (with their images); steps not named
 * follow in their old order. 91E003 for an id not of the recipe or named twice.
 */
package stubs.server.prv;

import java.util.ArrayList;
import java.util.List;

import stubs.server.Data;
import stubs.server.Request;
import stubs.server.Response;

public class RecipeProcessMoveHandler extends PrvHandler {

    @Override
    protected Response handle(Request request, Data data, Data.User user) throws Exception {
        Data.Recipe recipe = Prv.ownRecipe(data, user, Prv.requiredNumber(request, "recipe_id"));
        List<Integer> order = new ArrayList<>();
        for (String id : Prv.indexed(request, "process_id")) {
            int place = -1;
            try {
                place = recipe.step_ids.indexOf(Long.valueOf(id));
            } catch (NumberFormatException e) {
                // stays -1
            }
            if (place < 0 || order.contains(place)) {
                throw new ApiError(VALUE, "not a step of the recipe, or twice: " + id);
            }
            order.add(place);
        }
        for (int place = 0; place < recipe.steps.size(); place++) {
            if (!order.contains(place)) {
                order.add(place);
            }
        }
        List<String> steps = new ArrayList<>();
        List<Long> ids = new ArrayList<>();
        List<String> images = new ArrayList<>();
        for (int place : order) {
            steps.add(recipe.steps.get(place));
            ids.add(recipe.step_ids.get(place));
            images.add(recipe.step_images.get(place));
        }
        recipe.steps = steps;
        recipe.step_ids = ids;
        recipe.step_images = images;
        recipe.updated = Data.now();
        data.saveRecipe(recipe);
        return Prv.ok();
    }
}
