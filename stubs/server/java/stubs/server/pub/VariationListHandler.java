/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * GET pub/variation/list/, the arrangement themes (app entity VariationListEntity), newest first;
 * each topic's picture is the photo of the most popular published recipe its search word finds
 * (none when it finds nothing).
 */
package stubs.server.pub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubs.server.Data;
import stubs.server.Envelope;
import stubs.server.Handler;
import stubs.server.Images;
import stubs.server.Request;
import stubs.server.Response;

public class VariationListHandler implements Handler {

    public static class Variation {
        public Long variation_id;
        public String variation_title;
        public String publish_date;
        public String main_keyword;
        public List<Topic> topic = new ArrayList<>();
    }

    public static class Topic {
        public String keyword;
        public String search_word;
        public String main_recipe_image;
    }

    @Override
    public Response handle(Request request, Data data) {
        List<Data.Variation> variations = data.variations();
        variations.sort(Comparator.comparing((Data.Variation v) -> v.date, Comparator.nullsLast(Comparator.<String>reverseOrder())));
        List<Data.Recipe> recipes = new ArrayList<>(Recipes.published(data).values());
        recipes.sort(SearchRecipeHandler.order(1, new Recipes.Stats(data)));
        List<Variation> result = new ArrayList<>();
        for (Data.Variation variation : variations) {
            Variation item = new Variation();
            item.variation_id = variation.id;
            item.variation_title = variation.title;
            item.publish_date = variation.date;
            item.main_keyword = variation.main_keyword;
            for (Data.VariationTopic topic : variation.topics == null ? new ArrayList<Data.VariationTopic>() : variation.topics) {
                Topic each = new Topic();
                each.keyword = topic.keyword;
                each.search_word = topic.search_word;
                Recipes.Keyword search = new Recipes.Keyword(topic.search_word);
                for (Data.Recipe recipe : recipes) {
                    if (search.matches(recipe)) {
                        each.main_recipe_image = Images.url(request, recipe.image);
                        break;
                    }
                }
                item.topic.add(each);
            }
            result.add(item);
        }
        return Envelope.ok(result).toResponse();
    }
}
