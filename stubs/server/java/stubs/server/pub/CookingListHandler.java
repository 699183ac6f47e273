/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * GET /pub/cooking/list/, the recipes cooked most recently (app entity CookingRecipeListEntity),
 * each once, latest mark first, at most 10. food_image_path is relative: the app puts the image
 * root before it.
 */
package stubs.server.pub;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubs.server.Data;
import stubs.server.Envelope;
import stubs.server.Handler;
import stubs.server.Request;
import stubs.server.Response;

public class CookingListHandler implements Handler {
    private static final int SIZE = 10;

    public static class Item {
        public Boolean shop_flg;
        public Boolean pr_flg;
        public Boolean pickup_flg;
        public Long all_report_num;
        public String nickname;
        public Long recipe_id;
        public List<String> recipe_material;
        public String recipe_title;
        public String food_image_path;
    }

    @Override
    public Response handle(Request request, Data data) {
        List<Data.Cooked> marks = data.cooked();
        // Latest first; marks of the same time keep their order of arrival, the later first.
        List<Data.Cooked> latest = new ArrayList<>();
        for (int i = marks.size() - 1; i >= 0; i--) {
            latest.add(marks.get(i));
        }
        latest.sort((a, b) -> b.date.compareTo(a.date));
        Set<Long> ids = new LinkedHashSet<>();
        for (Data.Cooked mark : latest) {
            ids.add(mark.recipe_id);
        }
        Map<Long, Data.Recipe> published = Recipes.published(data);
        Map<Long, Data.User> users = Recipes.users(data);
        Recipes.Stats stats = new Recipes.Stats(data);
        Set<Long> pickups = Recipes.pickedUp(data);
        List<Item> result = new ArrayList<>();
        for (Long id : ids) {
            Data.Recipe recipe = published.get(id);
            if (recipe == null || result.size() >= SIZE) {
                continue;
            }
            Data.User user = users.get(recipe.user_id);
            Item item = new Item();
            item.shop_flg = Recipes.shop(user) != 0;
            item.pr_flg = false;
            item.pickup_flg = pickups.contains(id);
            item.all_report_num = stats.reports(id);
            item.nickname = user == null ? null : user.nickname;
            item.recipe_id = id;
            item.recipe_material = Recipes.materialNames(recipe);
            item.recipe_title = recipe.title;
            item.food_image_path = recipe.image;
            result.add(item);
        }
        return Envelope.ok(result).toResponse();
    }
}
