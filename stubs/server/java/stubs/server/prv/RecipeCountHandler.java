/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * GET /prv/recipe/count/ (getRecipeCountByStatus), how many recipes the user has in each status
 * (RecipeCountEntity: {recipe_status "0"-"4", count} for every status).
 */
package stubs.server.prv;

import java.util.ArrayList;
import java.util.List;

import stubs.server.Data;
import stubs.server.Envelope;
import stubs.server.Request;
import stubs.server.Response;

public class RecipeCountHandler extends PrvHandler {

    public static class Item {
        public String recipe_status;
        public long count;
    }

    @Override
    protected Response handle(Request request, Data data, Data.User user) {
        List<Item> items = new ArrayList<>();
        for (int status = 0; status <= 4; status++) {
            Item item = new Item();
            item.recipe_status = String.valueOf(status);
            for (Data.Recipe recipe : data.recipes()) {
                item.count += recipe.user_id == user.id && recipe.status() == status ? 1 : 0;
            }
            items.add(item);
        }
        return Envelope.ok(items).toResponse();
    }
}
