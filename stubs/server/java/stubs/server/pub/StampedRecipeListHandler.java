/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * GET /stampNewOrder/stampListEASY.json (and stampListREPEAT, stampListSAVING), the recipes
 * stamped most recently with that stamp (app entity StampedRecipeListEntity), each once, latest
 * stamp first, at most 10, with how many of that stamp each has. food_image_path is relative: the
 * app puts the image root before it.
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

public class StampedRecipeListHandler implements Handler {
    private static final int SIZE = 10;

    public static class Item {
        public Long recipe_id;
        public String recipe_title;
        public Long stamp_num;
        public String food_image_path;
        public String nickname;
    }

    /** The stamp type: easy, repeat or saving. */
    private final String type;

    public StampedRecipeListHandler(String type) {
        this.type = type;
    }

    @Override
    public Response handle(Request request, Data data) {
        List<Data.Stamp> stamps = new ArrayList<>();
        List<Data.Stamp> all = data.stamps();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (type.equals(all.get(i).typeName())) {
                stamps.add(all.get(i));
            }
        }
        stamps.sort((a, b) -> b.date.compareTo(a.date));
        Set<Long> ids = new LinkedHashSet<>();
        for (Data.Stamp stamp : stamps) {
            ids.add(stamp.recipe_id);
        }
        Map<Long, Data.Recipe> published = Recipes.published(data);
        Map<Long, Data.User> users = Recipes.users(data);
        Recipes.Stats stats = new Recipes.Stats(data);
        List<Item> result = new ArrayList<>();
        for (Long id : ids) {
            Data.Recipe recipe = published.get(id);
            if (recipe == null || result.size() >= SIZE) {
                continue;
            }
            Data.User user = users.get(recipe.user_id);
            Item item = new Item();
            item.recipe_id = id;
            item.recipe_title = recipe.title;
            item.stamp_num = stats.stamps(id, type);
            item.food_image_path = recipe.image;
            item.nickname = user == null ? null : user.nickname;
            result.add(item);
        }
        return Envelope.ok(result).toResponse();
    }
}
