/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * GET /pub/category/suggest/?keyword=&categoryType=, the categories whose name holds the keyword
 * (app entity CategorySuggestEntity), in data order, each with its levels and the photo of its
 * representative recipe. categoryType 0 or absent: large, medium and small; 1, 2, 3: that level
 * only. No keyword gives 91E001, another categoryType 91E003.
 */
package stubs.server.pub;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubs.server.Data;
import stubs.server.Envelope;
import stubs.server.Handler;
import stubs.server.Images;
import stubs.server.Request;
import stubs.server.Response;

public class CategorySuggestHandler implements Handler {
    private static final String[] LEVELS = {null, "large", "medium", "small"};

    public static class Item {
        public Long category_large_id;
        public Long category_label_id;
        public Long category_medium_id;
        public Long category_small_id;
        public String category_icon_path;
        public Long category_icon_recipe_id;
        public String category_icon_recipe_title;
        public String category_small_name;
        public String category_large_name;
        public String category_medium_name;
        public String category_label_name;
    }

    @Override
    public Response handle(Request request, Data data) {
        String keyword = request.param("keyword");
        if (keyword == null || keyword.trim().isEmpty()) {
            return Recipes.required("keyword").toResponse();
        }
        int type;
        try {
            type = request.intParam("categoryType", 0);
        } catch (NumberFormatException e) {
            return Recipes.invalid("categoryType").toResponse();
        }
        if (type < 0 || type >= LEVELS.length) {
            return Recipes.invalid("categoryType").toResponse();
        }
        String word = keyword.trim().toLowerCase(Locale.ROOT);
        Categories categories = new Categories(data);
        Map<Long, Data.Recipe> published = Recipes.published(data);
        Recipes.Stats stats = new Recipes.Stats(data);
        List<Item> result = new ArrayList<>();
        for (Data.Category category : data.categories()) {
            boolean level = type == 0 ? !"label".equals(category.level) : LEVELS[type].equals(category.level);
            if (!level || category.name == null || !category.name.toLowerCase(Locale.ROOT).contains(word)) {
                continue;
            }
            String code = categories.code(category);
            List<Data.Category> chain = categories.chain(code);
            if (chain == null) {
                continue;
            }
            Item item = new Item();
            Data.Category label = categories.label(chain.get(0));
            item.category_label_id = label == null ? null : (long) label.id;
            item.category_label_name = label == null ? null : label.name;
            item.category_large_id = (long) chain.get(0).id;
            item.category_large_name = chain.get(0).name;
            if (chain.size() > 1) {
                item.category_medium_id = (long) chain.get(1).id;
                item.category_medium_name = chain.get(1).name;
            }
            if (chain.size() > 2) {
                item.category_small_id = (long) chain.get(2).id;
                item.category_small_name = chain.get(2).name;
            }
            List<Data.Recipe> top = Categories.recipesIn(code, published, stats);
            if (!top.isEmpty()) {
                item.category_icon_path = Images.url(request, top.get(0).image);
                item.category_icon_recipe_id = top.get(0).id;
                item.category_icon_recipe_title = top.get(0).title;
            }
            result.add(item);
        }
        return Envelope.ok(result).toResponse();
    }
}
