/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * GET /pub/search/relatedword/, words related to a search keyword (app entity RelatedWordEntity,
 * result.relatedword): the materials and category names of the published recipes the keyword
 * finds, most frequent first, at most 10, leaving out the keyword's own words.
 * keyword is required (91E001).
 */
package stubs.server.pub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubs.server.Data;
import stubs.server.Envelope;
import stubs.server.Handler;
import stubs.server.Request;
import stubs.server.Response;

public class RelatedWordHandler implements Handler {
    private static final int MAX_WORDS = 10;

    public static class Result {
        public List<String> relatedword = new ArrayList<>();
    }

    @Override
    public Response handle(Request request, Data data) {
        String keyword = request.param("keyword");
        if (keyword == null || keyword.trim().isEmpty()) {
            return Recipes.required("keyword").toResponse();
        }
        Recipes.Keyword search = new Recipes.Keyword(keyword);
        Categories categories = new Categories(data);
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Data.Recipe recipe : Recipes.published(data).values()) {
            if (!search.matches(recipe)) {
                continue;
            }
            List<String> words = new ArrayList<>(Recipes.materialNames(recipe));
            for (String code : recipe.categories == null ? new ArrayList<String>() : recipe.categories) {
                List<Data.Category> chain = categories.chain(code);
                if (chain != null) {
                    words.add(chain.get(chain.size() - 1).name);
                }
            }
            for (String word : words) {
                if (!search.words.contains(word.toLowerCase(Locale.ROOT))) {
                    counts.merge(word, 1, Integer::sum);
                }
            }
        }
        List<Map.Entry<String, Integer>> ranked = new ArrayList<>(counts.entrySet());
        ranked.sort((a, b) -> b.getValue() - a.getValue());
        Result result = new Result();
        for (Map.Entry<String, Integer> entry : ranked.subList(0, Math.min(MAX_WORDS, ranked.size()))) {
            result.relatedword.add(entry.getKey());
        }
        return Envelope.ok(result).toResponse();
    }
}
