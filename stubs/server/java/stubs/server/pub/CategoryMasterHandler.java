/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * GET /pub/master/category/, the category master (app entity CategoryEntity), its categories
 * grouped by level (label, large, medium, small).
 * Query: category_type 1 large, 2 medium, 3 small (absent: every level; the other levels come
 * back empty), sort 0 by order number (default), 1 by id; ver is accepted (v1, v2).
 * An unknown category_type or sort gives status 91E003.
 */
package stubs.server.pub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubs.server.Data;
import stubs.server.Envelope;
import stubs.server.Handler;
import stubs.server.Request;
import stubs.server.Response;

public class CategoryMasterHandler implements Handler {
    private static final String[] TYPE_LEVELS = {null, "large", "medium", "small"};

    public static class Result {
        public List<Category> label = new ArrayList<>();
        public List<Category> large = new ArrayList<>();
        public List<Category> medium = new ArrayList<>();
        public List<Category> small = new ArrayList<>();
    }

    public static class Category {
        public int category_id;
        public String category_name;
        public Integer order_num;
        public Integer parent_category_id;
    }

    @Override
    public Response handle(Request request, Data data) {
        String onlyLevel = null;
        Comparator<Data.Category> order;
        try {
            Integer type = request.intParam("category_type", null);
            if (type != null) {
                if (type < 1 || type >= TYPE_LEVELS.length) {
                    return Envelope.status(Envelope.VALUE_ERROR, "category_type").toResponse();
                }
                onlyLevel = TYPE_LEVELS[type];
            }
            int sort = request.intParam("sort", 0);
            if (sort == 0) {
                order = Comparator.comparing((Data.Category c) -> c.order, Comparator.nullsLast(Comparator.<Integer>naturalOrder()))
                        .thenComparingInt(c -> c.id);
            } else if (sort == 1) {
                order = Comparator.comparingInt(c -> c.id);
            } else {
                return Envelope.status(Envelope.VALUE_ERROR, "sort").toResponse();
            }
        } catch (NumberFormatException e) {
            return Envelope.status(Envelope.VALUE_ERROR, e.getMessage()).toResponse();
        }

        List<Data.Category> categories = data.categories();
        categories.sort(order);
        Result result = new Result();
        int count = 0;
        for (Data.Category category : categories) {
            if (onlyLevel != null && !onlyLevel.equals(category.level)) {
                continue;
            }
            List<Category> list = levelList(result, category.level);
            if (list == null) {
                continue;
            }
            Category item = new Category();
            item.category_id = category.id;
            item.category_name = category.name;
            item.order_num = category.order;
            item.parent_category_id = category.parent;
            list.add(item);
            count++;
        }
        Envelope envelope = Envelope.ok(result);
        envelope.header.count = count;
        envelope.header.current = 1;
        envelope.header.hits = count;
        return envelope.toResponse();
    }

    private static List<Category> levelList(Result result, String level) {
        switch (String.valueOf(level)) {
            case "label":
                return result.label;
            case "large":
                return result.large;
            case "medium":
                return result.medium;
            case "small":
                return result.small;
            default:
                return null;
        }
    }
}
