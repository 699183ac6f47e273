/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * GET /pub/category/list/, the categories one level below categoryCode (absent: the large
 * categories; none below a small one), in master order, each with its label, levels and its
 * representative recipe (app entity CategoryListEntity). An invalid categoryCode gives 91E003.
 */
package stubs.server.pub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.server.Data;
import stubs.server.Envelope;
import stubs.server.Handler;
import stubs.server.Images;
import stubs.server.Request;
import stubs.server.Response;

public class CategoryListHandler implements Handler {

    public static class Item {
        public String description;
        public String categoryCode;
        public Long recipeId;
        public String recipeTitle;
        public Long userId;
        public String nickname;
        public String foodImagePath;
        public Long categoryLabelId;
        public String categoryLabelName;
        public Long categoryLargeId;
        public String categoryLargeName;
        public Long categoryMediumId;
        public String categoryMediumName;
        public boolean isMidSameSmall;
        public Long categorySmallId;
        public String categorySmallName;
    }

    @Override
    public Response handle(Request request, Data data) {
        String code = request.param("categoryCode");
        Categories categories = new Categories(data);
        List<Data.Category> chain = code == null || code.isEmpty() ? null : categories.chain(code);
        if (code != null && !code.isEmpty() && chain == null) {
            return Recipes.invalid("categoryCode").toResponse();
        }
        Map<Long, Data.Recipe> published = Recipes.published(data);
        Map<Long, Data.User> users = Recipes.users(data);
        Recipes.Stats stats = new Recipes.Stats(data);
        List<Item> result = new ArrayList<>();
        for (Data.Category child : categories.children(chain)) {
            String childCode = categories.code(child);
            List<Data.Recipe> top = Categories.recipesIn(childCode, published, stats);
            result.add(item(request, categories, categories.chain(childCode), top.isEmpty() ? null : top.get(0), users));
        }
        return Envelope.ok(result).toResponse();
    }

    static Item item(Request request, Categories categories, List<Data.Category> chain, Data.Recipe recipe, Map<Long, Data.User> users) {
        Item item = new Item();
        item.categoryCode = categories.code(chain.get(chain.size() - 1));
        Data.Category label = categories.label(chain.get(0));
        item.categoryLabelId = label == null ? null : (long) label.id;
        item.categoryLabelName = label == null ? null : label.name;
        item.categoryLargeId = (long) chain.get(0).id;
        item.categoryLargeName = chain.get(0).name;
        if (chain.size() > 1) {
            item.categoryMediumId = (long) chain.get(1).id;
            item.categoryMediumName = chain.get(1).name;
        }
        if (chain.size() > 2) {
            item.categorySmallId = (long) chain.get(2).id;
            item.categorySmallName = chain.get(2).name;
            item.isMidSameSmall = categories.singleSmall(chain.get(1));
        }
        if (recipe != null) {
            Data.User user = users.get(recipe.user_id);
            item.recipeId = recipe.id;
            item.recipeTitle = recipe.title;
            item.userId = recipe.user_id;
            item.nickname = user == null ? null : user.nickname;
            item.foodImagePath = Images.url(request, recipe.image);
            item.description = recipe.description;
        }
        return item;
    }
}
