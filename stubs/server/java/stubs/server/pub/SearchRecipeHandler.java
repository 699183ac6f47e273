/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * GET /pub/search/recipeEx/, the recipe search (app entity SearchRecipeEntity) over the published
 * recipes, PAGE_SIZE a page.
 * Query: p page (1-based, default 1); keyword words that must all appear in a recipe's title,
 * description, dish name, tags or materials, "-word" ones that must not; category_id a category
 * code the recipe lies in; user_id its author; pickup=1 picked-up recipes only; sort 0 newest
 * (default), 1 most popular, 2 shortest cooking time, 3 lowest cost, 4 most popular in the last
 * 30 days. A value it does not take gives 91E003.
 */
package stubs.server.pub;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubs.server.Data;
import stubs.server.Handler;
import stubs.server.Request;
import stubs.server.Response;

public class SearchRecipeHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        int page;
        int sort;
        Long userId;
        try {
            page = request.intParam("p", 1);
            sort = request.intParam("sort", 0);
            userId = Recipes.longParam(request, "user_id");
        } catch (NumberFormatException e) {
            return Recipes.invalid(e.getMessage()).toResponse();
        }
        if (page < 1) {
            return Recipes.invalid("p").toResponse();
        }
        if (sort < 0 || sort > 4) {
            return Recipes.invalid("sort").toResponse();
        }
        String pickup = request.param("pickup");
        if (pickup != null && !pickup.isEmpty() && !pickup.equals("1")) {
            return Recipes.invalid("pickup").toResponse();
        }
        String category = request.param("category_id");
        Categories categories = new Categories(data);
        if (category != null && !category.isEmpty() && categories.chain(category) == null) {
            return Recipes.invalid("category_id").toResponse();
        }
        Recipes.Keyword keyword = new Recipes.Keyword(request.param("keyword"));

        Map<Long, Data.Recipe> published = Recipes.published(data);
        Recipes.Stats stats = new Recipes.Stats(data);
        Set<Long> pickups = Recipes.pickedUp(data);
        List<Data.Recipe> hits = new ArrayList<>();
        for (Data.Recipe recipe : published.values()) {
            if ((userId == null || recipe.user_id == userId)
                    && (category == null || category.isEmpty() || Recipes.inCategory(recipe, category))
                    && (pickup == null || pickup.isEmpty() || pickups.contains(recipe.id))
                    && keyword.matches(recipe)) {
                hits.add(recipe);
            }
        }
        hits.sort(order(sort, stats));

        Map<Long, Data.User> users = Recipes.users(data);
        List<Recipes.RecipeItem> items = new ArrayList<>();
        for (Data.Recipe recipe : Recipes.page(hits, page, Recipes.PAGE_SIZE)) {
            items.add(Recipes.item(request, recipe, users.get(recipe.user_id), stats, pickups));
        }
        return Recipes.paged(items, hits.size(), page, Recipes.PAGE_SIZE).toResponse();
    }

    static Comparator<Data.Recipe> order(int sort, Recipes.Stats stats) {
        Comparator<Data.Recipe> newest = Comparator.comparing((Data.Recipe r) -> r.published, Comparator.reverseOrder());
        switch (sort) {
            case 1:
                return Comparator.comparingLong((Data.Recipe r) -> -stats.popularity(r.id, null)).thenComparing(newest);
            case 2:
                return Comparator.comparing((Data.Recipe r) -> r.time_id, Comparator.nullsLast(Comparator.<Integer>naturalOrder())).thenComparing(newest);
            case 3:
                return Comparator.comparing((Data.Recipe r) -> r.cost_id, Comparator.nullsLast(Comparator.<Integer>naturalOrder())).thenComparing(newest);
            case 4:
                LocalDateTime since = LocalDateTime.now().minusDays(30);
                return Comparator.comparingLong((Data.Recipe r) -> -stats.popularity(r.id, since))
                        .thenComparingLong(r -> -stats.popularity(r.id, null)).thenComparing(newest);
            default:
                return newest;
        }
    }
}
