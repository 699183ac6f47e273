/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * POST /prv/recipe/save/ (updateRecipe), the basic fields of one of the user's recipes, all sent
 * each time (a field left out is cleared): recipe_title (Prv.title rules), food_name,
 * recipe_history, recipe_advice, recipe_description, tag1-4, product_word_1-4 (82E002 for
 * invalid characters), recipe_indication_id, recipe_cost_id and recipe_scene_id[i] (91E003
 * unless in the master). category_large_id, category_medium_id and category_small_id, when sent,
 * set the main category (91E003 unless they stand in that order in the category master).
 */
package stubs.server.prv;

import java.util.ArrayList;
import java.util.List;

import stubs.server.Data;
import stubs.server.Request;
import stubs.server.Response;

public class RecipeSaveHandler extends PrvHandler {

    @Override
    protected Response handle(Request request, Data data, Data.User user) throws Exception {
        Data.Recipe recipe = Prv.ownRecipe(data, user, Prv.requiredNumber(request, "recipe_id"));
        Data.Masters masters = data.masters();
        recipe.title = Prv.title(data, user, Prv.param(request, "recipe_title"), recipe.id);
        recipe.food_name = text(request, "food_name");
        recipe.history = text(request, "recipe_history");
        recipe.advice = text(request, "recipe_advice");
        recipe.description = text(request, "recipe_description");
        recipe.tags = new ArrayList<>();
        recipe.product_words = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            recipe.tags.add(text(request, "tag" + i));
            recipe.product_words.add(text(request, "product_word_" + i));
        }
        recipe.time_id = master(masters.indication, Prv.number(request, "recipe_indication_id"));
        recipe.cost_id = master(masters.cost, Prv.number(request, "recipe_cost_id"));
        recipe.scenes = new ArrayList<>();
        for (String scene : Prv.indexed(request, "recipe_scene_id")) {
            recipe.scenes.add(master(masters.scene, number(scene)).longValue());
        }

        String large = Prv.param(request, "category_large_id");
        String medium = Prv.param(request, "category_medium_id");
        String small = Prv.param(request, "category_small_id");
        if (large != null || medium != null || small != null) {
            String code = Prv.category(data, large, medium, small);
            List<String> categories = recipe.categories != null ? recipe.categories : new ArrayList<String>();
            categories.remove(code);
            categories.add(0, code);
            recipe.categories = categories;
        }
        recipe.updated = Data.now();
        data.saveRecipe(recipe);
        return Prv.ok();
    }

    private static String text(Request request, String name) throws Exception {
        String value = Prv.param(request, name);
        Prv.checkChars(name, value);
        return value;
    }

    private static Integer master(List<Data.Master> master, Long id) throws ApiError {
        if (id == null) {
            return null;
        }
        for (Data.Master item : master) {
            if (item.id == id) {
                return id.intValue();
            }
        }
        throw new ApiError(VALUE, "not in the master: " + id);
    }

    private static Long number(String value) throws ApiError {
        try {
            return Long.valueOf(value);
        } catch (NumberFormatException e) {
            throw new ApiError(VALUE, "not a number: " + value);
        }
    }
}
