/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * GET /pub/osusume/list/, promoted recipes (app entity OsusumeRecipeListEntity) of a key (the app
 * asks for "app.recipelist"): the first hits (default 1) published recipes promoted under the key,
 * leaving out exclude_id. An unknown key gives an empty list; no key gives 91E001.
 */
package stubs.server.pub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubs.server.Data;
import stubs.server.Envelope;
import stubs.server.Handler;
import stubs.server.Request;
import stubs.server.Response;

public class OsusumeListHandler implements Handler {

    /** The search item with user_type (0 general, 2 shop) beside it. */
    public static class Item extends Recipes.RecipeItem {
        public Long user_type;
    }

    @Override
    public Response handle(Request request, Data data) {
        String key = request.param("key");
        if (key == null || key.isEmpty()) {
            return Recipes.required("key").toResponse();
        }
        int hits;
        Long exclude;
        try {
            hits = request.intParam("hits", 1);
            exclude = Recipes.longParam(request, "exclude_id");
        } catch (NumberFormatException e) {
            return Recipes.invalid(e.getMessage()).toResponse();
        }
        Map<Long, Data.Recipe> published = Recipes.published(data);
        Map<Long, Data.User> users = Recipes.users(data);
        Recipes.Stats stats = new Recipes.Stats(data);
        Set<Long> pickups = Recipes.pickedUp(data);
        List<Item> result = new ArrayList<>();
        for (Data.Osusume osusume : data.osusume()) {
            if (!key.equals(osusume.key)) {
                continue;
            }
            for (Long id : osusume.recipe_ids) {
                Data.Recipe recipe = published.get(id);
                if (recipe == null || id.equals(exclude) || result.size() >= hits) {
                    continue;
                }
                Item item = new Item();
                Recipes.fill(item, request, recipe, users.get(recipe.user_id), stats, pickups);
                item.user_type = item.shop;
                result.add(item);
            }
        }
        return Envelope.ok(result).toResponse();
    }
}
