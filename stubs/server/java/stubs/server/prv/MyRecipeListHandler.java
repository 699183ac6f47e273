/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * GET /prv/recipe/list/ (getMyRecipe: p, recipe_status[i], hits, ver), the user's recipes of the
 * statuses given (none: all), last changed first, one page (RecipeEditListEntity: recipe_id,
 * recipe_title, materials, recipe_status, food_image_path, recipe_publishday).
 */
package stubs.server.prv;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import stubs.server.Data;
import stubs.server.Request;
import stubs.server.Response;

public class MyRecipeListHandler extends PrvHandler {

    public static class Item {
        public long recipe_id;
        public String recipe_title;
        public List<Material> materials = new ArrayList<>();
        public String recipe_status;
        public String food_image_path;
        public String recipe_publishday;
    }

    public static class Material {
        public long recipe_material_id;
        public String quantity;
        public String material_name;
    }

    @Override
    protected Response handle(Request request, Data data, Data.User user) throws Exception {
        List<String> statuses = Prv.indexed(request, "recipe_status");
        List<Data.Recipe> recipes = data.recipes();
        recipes.sort(Comparator.comparing(MyRecipeListHandler::changed).thenComparingLong(r -> r.id));
        Collections.reverse(recipes);
        List<Item> items = new ArrayList<>();
        for (Data.Recipe recipe : recipes) {
            String status = String.valueOf(recipe.status());
            if (recipe.user_id != user.id || (!statuses.isEmpty() && !statuses.contains(status))) {
                continue;
            }
            Item item = new Item();
            item.recipe_id = recipe.id;
            item.recipe_title = recipe.title;
            for (Data.Material material : recipe.materials) {
                Material entry = new Material();
                entry.recipe_material_id = material.id;
                entry.quantity = material.quantity;
                entry.material_name = material.name;
                item.materials.add(entry);
            }
            item.recipe_status = status;
            item.food_image_path = Prv.image(request, recipe.image);
            item.recipe_publishday = recipe.published;
            items.add(item);
        }
        return Prv.page(request, items).toResponse();
    }

    private static String changed(Data.Recipe recipe) {
        return recipe.updated != null ? recipe.updated : recipe.published != null ? recipe.published : "";
    }
}
