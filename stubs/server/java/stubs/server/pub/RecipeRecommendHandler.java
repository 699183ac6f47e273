/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * GET /pub/recipe/recommend/, ids of recipes to read next (app entity RecipeRecommendEntity,
 * result a list of ids): the other published recipes that share categories or materials with
 * recipe_id, the most shared first, then the most popular; without recipe_id the most popular.
 * hits caps the list (default 5).
 */
package stubs.server.pub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.server.Data;
import stubs.server.Envelope;
import stubs.server.Handler;
import stubs.server.Request;
import stubs.server.Response;

public class RecipeRecommendHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        Long recipeId;
        int hits;
        try {
            recipeId = Recipes.longParam(request, "recipe_id");
            hits = request.intParam("hits", 5);
        } catch (NumberFormatException e) {
            return Recipes.invalid(e.getMessage()).toResponse();
        }
        Map<Long, Data.Recipe> published = Recipes.published(data);
        Data.Recipe base = recipeId == null ? null : published.get(recipeId);
        if (recipeId != null && base == null) {
            return Recipes.invalid("recipe_id").toResponse();
        }
        Recipes.Stats stats = new Recipes.Stats(data);
        Map<Long, Integer> shared = new HashMap<>();
        List<Data.Recipe> candidates = new ArrayList<>();
        for (Data.Recipe recipe : published.values()) {
            if (base == null) {
                candidates.add(recipe);
                continue;
            }
            int score = shared(base, recipe);
            if (recipe.id != base.id && score > 0) {
                shared.put(recipe.id, score);
                candidates.add(recipe);
            }
        }
        candidates.sort(Comparator.comparingInt((Data.Recipe r) -> -shared.getOrDefault(r.id, 0))
                .thenComparingLong(r -> -stats.popularity(r.id, null))
                .thenComparing((Data.Recipe r) -> r.published, Comparator.reverseOrder()));
        List<Long> result = new ArrayList<>();
        for (Data.Recipe recipe : candidates.subList(0, Math.min(Math.max(hits, 0), candidates.size()))) {
            result.add(recipe.id);
        }
        return Envelope.ok(result).toResponse();
    }

    /**
     * Shared category levels (large 1, medium 2, small 3) plus shared materials.
     */
    static int shared(Data.Recipe a, Data.Recipe b) {
        int score = 0;
        for (String codeA : a.categories == null ? new ArrayList<String>() : a.categories) {
            for (String codeB : b.categories == null ? new ArrayList<String>() : b.categories) {
                String[] levelsA = codeA.split("-");
                String[] levelsB = codeB.split("-");
                for (int i = 0; i < Math.min(levelsA.length, levelsB.length) && levelsA[i].equals(levelsB[i]); i++) {
                    score += i + 1;
                }
            }
        }
        List<String> materials = Recipes.materialNames(b);
        for (String name : Recipes.materialNames(a)) {
            if (materials.contains(name)) {
                score++;
            }
        }
        return score;
    }
}
