/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * GET /prv/favorite/list/ (getFavoriteRecipe: p, tag_id, hits, keyword; or recipe_id,
 * getFavoriteRecipeFromRecipeId), the user's favourites, newest first, one page
 * (FavoriteRecipeListEntity). tag_id keeps those filed in that folder (absent or -1: all),
 * keyword those whose title or a material holds it, recipe_id the favourite of that recipe
 * (an empty list when it is none). Favourites of recipes no longer published are left out.
 */
package stubs.server.prv;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.server.Data;
import stubs.server.Request;
import stubs.server.Response;

public class FavoriteListHandler extends PrvHandler {

    public static class Item {
        public long recipe_favoritearticle_id;
        public long recipe_id;
        public String food_image_path;
        public String recipe_title;
        public List<String> recipe_material = new ArrayList<>();
        public String recipe_description;
        public String nickname;
        public long all_report_count;
        public String recipe_publishday;
        public List<Long> tag_id = new ArrayList<>();
        public List<String> tag_name = new ArrayList<>();
    }

    @Override
    protected Response handle(Request request, Data data, Data.User user) throws Exception {
        Long recipeId = Prv.number(request, "recipe_id");
        Long tagId = Prv.number(request, "tag_id");
        String keyword = Prv.param(request, "keyword");
        List<Data.Favorite> favorites = data.favorites();
        Collections.reverse(favorites);
        List<Item> items = new ArrayList<>();
        for (Data.Favorite favorite : favorites) {
            Data.Recipe recipe = data.recipe(favorite.recipe_id);
            if (favorite.user_id != user.id || recipe == null || recipe.published == null
                    || (recipeId != null && favorite.recipe_id != recipeId)
                    || (tagId != null && tagId != -1 && (favorite.tags == null || !favorite.tags.contains(tagId)))
                    || (keyword != null && !keyword.isEmpty() && !matches(recipe, keyword))) {
                continue;
            }
            items.add(item(request, data, favorite, recipe));
        }
        return Prv.page(request, items).toResponse();
    }

    private static boolean matches(Data.Recipe recipe, String keyword) {
        if (recipe.title != null && recipe.title.contains(keyword)) {
            return true;
        }
        for (Data.Material material : recipe.materials) {
            if (material.name != null && material.name.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private static Item item(Request request, Data data, Data.Favorite favorite, Data.Recipe recipe) {
        Item item = new Item();
        item.recipe_favoritearticle_id = favorite.id;
        item.recipe_id = recipe.id;
        item.food_image_path = Prv.image(request, recipe.image);
        item.recipe_title = recipe.title;
        for (Data.Material material : recipe.materials) {
            item.recipe_material.add(material.name);
        }
        item.recipe_description = recipe.description;
        Data.User author = data.user(recipe.user_id);
        item.nickname = author == null ? null : author.nickname;
        item.all_report_count = Prv.approvedReports(data, recipe.id);
        item.recipe_publishday = recipe.published;
        for (Data.Tag tag : data.favoriteTags()) {
            if (favorite.tags != null && favorite.tags.contains(tag.id)) {
                item.tag_id.add(tag.id);
                item.tag_name.add(tag.name);
            }
        }
        return item;
    }
}
