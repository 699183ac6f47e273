/*
 * Stand-in replacement of the recipe API, for tests and the start command: the category master
 * as the public handlers walk it. A category code names a large category and optionally its
 * medium and small ones, "10", "10-101", "10-101-1011"; each level must be the parent of the next.
 * A category's representative recipe is its most popular published recipe (newest on a tie).
 */
package stubs.server.pub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.Data;

public class Categories {
    private final Map<Integer, Data.Category> byId = new LinkedHashMap<>();
    private final List<Data.Category> ordered;

    public Categories(Data data) {
        ordered = data.categories();
        ordered.sort(Comparator.comparing((Data.Category c) -> c.order, Comparator.nullsLast(Comparator.<Integer>naturalOrder()))
                .thenComparingInt(c -> c.id));
        for (Data.Category category : ordered) {
            byId.put(category.id, category);
        }
    }

    public Data.Category get(Integer id) {
        return id == null ? null : byId.get(id);
    }

    /**
     * The categories a code names, large first; null when the code is not a valid chain.
     */
    public List<Data.Category> chain(String code) {
        if (code == null || !code.matches("\\d{1,9}(-\\d{1,9}){0,2}")) {
            return null;
        }
        String[] levels = {"large", "medium", "small"};
        List<Data.Category> chain = new ArrayList<>();
        String[] ids = code.split("-");
        for (int i = 0; i < ids.length; i++) {
            Data.Category category = byId.get(Integer.valueOf(ids[i]));
            if (category == null || !levels[i].equals(category.level)
                    || (i > 0 && (category.parent == null || category.parent != chain.get(i - 1).id))) {
                return null;
            }
            chain.add(category);
        }
        return chain;
    }

    /**
     * The code of a category: its ids from the large one down.
     */
    public String code(Data.Category category) {
        String code = String.valueOf(category.id);
        Data.Category current = category;
        while (!"large".equals(current.level) && current.parent != null && byId.containsKey(current.parent)) {
            current = byId.get(current.parent);
            code = current.id + "-" + code;
        }
        return code;
    }

    /**
     * The label above a large category, or null.
     */
    public Data.Category label(Data.Category large) {
        Data.Category label = get(large.parent);
        return label != null && "label".equals(label.level) ? label : null;
    }

    /**
     * The categories one level below a code, in master order: the large categories (label by label)
     * for null, none below a small one.
     */
    public List<Data.Category> children(List<Data.Category> chain) {
        List<Data.Category> result = new ArrayList<>();
        if (chain != null && chain.size() == 3) {
            return result;
        }
        String level = chain == null ? "large" : chain.size() == 1 ? "medium" : "small";
        Integer parent = chain == null ? null : chain.get(chain.size() - 1).id;
        for (Data.Category category : ordered) {
            if (level.equals(category.level) && (parent == null || parent.equals(category.parent))) {
                result.add(category);
            }
        }
        if (chain == null) {
            // Large categories label by label.
            result.sort(Comparator.comparing((Data.Category c) -> label(c) == null ? null : label(c).order,
                    Comparator.nullsLast(Comparator.<Integer>naturalOrder())));
        }
        return result;
    }

    /**
     * Whether a medium category has exactly one small category, which the app then leaves out.
     */
    public boolean singleSmall(Data.Category medium) {
        int count = 0;
        for (Data.Category category : ordered) {
            if ("small".equals(category.level) && category.parent != null && category.parent == medium.id) {
                count++;
            }
        }
        return count == 1;
    }

    /**
     * The published recipes in a category, most popular first (newest on a tie).
     */
    public static List<Data.Recipe> recipesIn(String code, Map<Long, Data.Recipe> published, Recipes.Stats stats) {
        List<Data.Recipe> result = new ArrayList<>();
        for (Data.Recipe recipe : published.values()) {
            if (Recipes.inCategory(recipe, code)) {
                result.add(recipe);
            }
        }
        result.sort(Comparator.comparingLong((Data.Recipe r) -> -stats.popularity(r.id, null))
                .thenComparing((Data.Recipe r) -> r.published, Comparator.reverseOrder()));
        return result;
    }
}
