/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * GET /prv/stamp/list/ (getMyStampList: stamp_type, recipe_id, p, hits), the stamps the user put,
 * newest first, of one type and recipe when given, one page (MyStampListEntity: recipeId,
 * recipeTitle, foodImagePath, recipeStatus, stampType).
 */
package stubs.server.prv;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import stubs.server.Data;
import stubs.server.Request;
import stubs.server.Response;

public class StampListHandler extends PrvHandler {

    public static class Item {
        public long recipeId;
        public String recipeTitle;
        public String foodImagePath;
        public String recipeStatus;
        public String stampType;
    }

    @Override
    protected Response handle(Request request, Data data, Data.User user) throws Exception {
        Long type = Prv.number(request, "stamp_type");
        Long recipeId = Prv.number(request, "recipe_id");
        List<Data.Stamp> stamps = data.stamps();
        stamps.sort(Comparator.comparing((Data.Stamp s) -> s.date == null ? "" : s.date));
        Collections.reverse(stamps);
        List<Item> items = new ArrayList<>();
        for (Data.Stamp stamp : stamps) {
            Data.Recipe recipe = data.recipe(stamp.recipe_id);
            if (stamp.user_id != user.id || recipe == null
                    || (type != null && stamp.type != type) || (recipeId != null && stamp.recipe_id != recipeId)) {
                continue;
            }
            Item item = new Item();
            item.recipeId = recipe.id;
            item.recipeTitle = recipe.title;
            item.foodImagePath = Prv.image(request, recipe.image);
            item.recipeStatus = String.valueOf(recipe.status());
            item.stampType = String.valueOf(stamp.type);
            items.add(item);
        }
        return Prv.page(request, items).toResponse();
    }
}
