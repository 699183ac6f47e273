/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * POST /prv/recipe/publish/ recipe_id (publishRecipe): publishes one of the user's recipes
 * (draft 0 -> 1, returned 2 -> 3; the publish day is set the first time). 91E001 without a title,
 * a material or a step; 08E001 when another recipe of the user has its title; 11E003 when the
 * user has published the day's limit of recipes (Data.publishLimit()) today.
 */
package stubs.server.prv;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubs.server.Data;
import stubs.server.Request;
import stubs.server.Response;

public class RecipePublishHandler extends PrvHandler {

    @Override
    protected Response handle(Request request, Data data, Data.User user) throws Exception {
        Data.Recipe recipe = Prv.ownRecipe(data, user, Prv.requiredNumber(request, "recipe_id"));
        Prv.title(data, user, recipe.title, recipe.id);
        if (recipe.materials.isEmpty() || recipe.steps.isEmpty()) {
            throw new ApiError(REQUIRED, "a recipe needs materials and steps");
        }
        if (recipe.published == null || !recipe.published.startsWith(today())) {
            int today = 0;
            for (Data.Recipe other : data.recipes()) {
                if (other.user_id == user.id && other.published != null && other.published.startsWith(today())) {
                    today++;
                }
            }
            if (today >= data.publishLimit()) {
                throw new ApiError(PUBLISH_LIMIT, "published the day's limit of recipes");
            }
        }
        int status = recipe.status();
        recipe.status = status == 2 ? 3 : status == 0 ? 1 : status;
        recipe.published = recipe.published != null ? recipe.published : Data.now();
        recipe.updated = Data.now();
        data.saveRecipe(recipe);
        return Prv.ok();
    }

    private static String today() {
        return new SimpleDateFormat("yyyy/MM/dd").format(new Date());
    }
}
