/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * POST /prv/favorite/add/ recipe_id with tag_id or tag_name (addFavoriteRecipe): makes a published
 * recipe a favourite of the user and files it in the folder given: one of the user's folders by
 * id (else 91E003), or by name (made when the user has none of that name). A recipe that is a
 * favourite already is only filed.
 */
package stubs.server.prv;

import java.util.ArrayList;

import stubs.server.Data;
import stubs.server.Request;
import stubs.server.Response;

public class FavoriteAddHandler extends PrvHandler {

    @Override
    protected Response handle(Request request, Data data, Data.User user) throws Exception {
        long recipeId = Prv.requiredNumber(request, "recipe_id");
        Prv.publishedRecipe(data, recipeId);
        Long tagId = Prv.number(request, "tag_id");
        String tagName = Prv.param(request, "tag_name");
        if (tagId != null) {
            Prv.ownTag(data, user, tagId);
        } else if (tagName != null && !tagName.trim().isEmpty()) {
            tagId = FavoriteTagSaveHandler.tagNamed(data, user, tagName.trim());
        }

        Data.Favorite favorite = Prv.favorite(data, user, recipeId);
        if (favorite == null) {
            favorite = new Data.Favorite();
            favorite.user_id = user.id;
            favorite.recipe_id = recipeId;
            favorite.tags = new ArrayList<>();
            favorite.date = Data.now();
            favorite = data.addFavorite(favorite);
        }
        if (tagId != null && !favorite.tags.contains(tagId)) {
            favorite.tags.add(tagId);
            data.saveFavorite(favorite);
        }
        return Prv.ok();
    }
}
