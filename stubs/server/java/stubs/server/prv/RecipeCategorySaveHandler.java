/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * POST /prv/recipe/save/category/ recipe_id, category_large_id[i], category_medium_id[i],
 * category_small_id[i] (updateRecipeCategory): the categories of one of the user's recipes, the
 * first the main one, replacing the old ones. 91E003 unless each triple stands in that order in
 * the category master.
 */
package stubs.server.prv;

import java.util.ArrayList;
import java.util.List;

import stubs.server.Data;
import stubs.server.Request;
import stubs.server.Response;

public class RecipeCategorySaveHandler extends PrvHandler {

    @Override
    protected Response handle(Request request, Data data, Data.User user) throws Exception {
        Data.Recipe recipe = Prv.ownRecipe(data, user, Prv.requiredNumber(request, "recipe_id"));
        List<String> larges = Prv.indexed(request, "category_large_id");
        List<String> mediums = Prv.indexed(request, "category_medium_id");
        List<String> smalls = Prv.indexed(request, "category_small_id");
        if (larges.size() != mediums.size() || larges.size() != smalls.size()) {
            throw new ApiError(VALUE, "the category lists differ in number");
        }
        List<String> categories = new ArrayList<>();
        for (int i = 0; i < larges.size(); i++) {
            String code = Prv.category(data, larges.get(i), mediums.get(i), smalls.get(i));
            if (!categories.contains(code)) {
                categories.add(code);
            }
        }
        recipe.categories = categories;
        recipe.updated = Data.now();
        data.saveRecipe(recipe);
        return Prv.ok();
    }
}
