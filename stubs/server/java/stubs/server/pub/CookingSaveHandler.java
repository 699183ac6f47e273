/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * GET /pub/cooking/save/?recipe_id=, marks a published recipe as cooked now (app entity
 * RecipeApiEntity); the marks feed /pub/cooking/list/ and the popularity sorts.
 * No recipe_id gives 91E001; an unknown or unpublished recipe 91E003.
 */
package stubs.server.pub;

import stubs.server.Data;
import stubs.server.Envelope;
import stubs.server.Handler;
import stubs.server.Request;
import stubs.server.Response;

public class CookingSaveHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        Long recipeId;
        try {
            recipeId = Recipes.longParam(request, "recipe_id");
        } catch (NumberFormatException e) {
            return Recipes.invalid("recipe_id").toResponse();
        }
        if (recipeId == null) {
            return Recipes.required("recipe_id").toResponse();
        }
        if (!Recipes.published(data).containsKey(recipeId)) {
            return Recipes.invalid("recipe_id").toResponse();
        }
        data.addCooked(recipeId, Recipes.now());
        return Envelope.ok(null).toResponse();
    }
}
