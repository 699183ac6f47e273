/*
 * Stand-in replacement of the recipe API, for tests and the start command: the user's favourites
 * folders in the order made (FavoriteTagListEntity: tag_id, tag_name, recipe_count,
 * tag_image_path the image of the newest favourite filed there).
 * GET /prv/favorite/tag/list/ (getFavoriteRecipeTag: recipe_id, tag_id): every folder, or the
 * one of tag_id; recipe_id is taken but lists every folder, as the folder-move screen, which
 * sends it, offers them all.
 * GET /prv/favorite/tag/link/list/ (getFavoriteRecipeTagLink: tag_id): only folders holding at
 * least one favourite.
 */
package stubs.server.prv;

import java.util.ArrayList;
import java.util.List;

import stubs.server.Data;
import stubs.server.Envelope;
import stubs.server.Request;
import stubs.server.Response;

public class FavoriteTagListHandler extends PrvHandler {

    public static class Item {
        public long tag_id;
        public String tag_name;
        public int recipe_count;
        public String tag_image_path;
    }

    private final boolean linkedOnly;

    /**
     * @param linkedOnly true for tag/link/list (folders holding favourites only)
     */
    public FavoriteTagListHandler(boolean linkedOnly) {
        this.linkedOnly = linkedOnly;
    }

    @Override
    protected Response handle(Request request, Data data, Data.User user) throws Exception {
        Prv.number(request, "recipe_id");
        Long tagId = Prv.number(request, "tag_id");
        List<Item> items = new ArrayList<>();
        for (Data.Tag tag : data.favoriteTags()) {
            if (tag.user_id != user.id || (tagId != null && tag.id != tagId)) {
                continue;
            }
            Item item = new Item();
            item.tag_id = tag.id;
            item.tag_name = tag.name;
            long newest = -1;
            for (Data.Favorite favorite : data.favorites()) {
                Data.Recipe recipe = data.recipe(favorite.recipe_id);
                if (favorite.tags != null && favorite.tags.contains(tag.id) && recipe != null && recipe.published != null) {
                    item.recipe_count++;
                    if (favorite.id > newest) {
                        newest = favorite.id;
                        item.tag_image_path = Prv.image(request, recipe.image);
                    }
                }
            }
            if (!linkedOnly || item.recipe_count > 0) {
                items.add(item);
            }
        }
        return Envelope.ok(items).toResponse();
    }
}
