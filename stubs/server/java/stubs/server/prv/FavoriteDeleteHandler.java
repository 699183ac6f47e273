/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * POST /prv/favorite/delete/ recipe_id (deleteFavoriteRecipe): the recipe is no longer a
 * favourite of the user (91E003 when it was none).
 */
package stubs.server.prv;

import stubs.server.Data;
import stubs.server.Request;
import stubs.server.Response;

public class FavoriteDeleteHandler extends PrvHandler {

    @Override
    protected Response handle(Request request, Data data, Data.User user) throws Exception {
        long recipeId = Prv.requiredNumber(request, "recipe_id");
        Data.Favorite favorite = Prv.favorite(data, user, recipeId);
        if (favorite == null) {
            throw new ApiError(VALUE, "not a favourite: " + recipeId);
        }
        data.removeFavorite(favorite.id);
        return Prv.ok();
    }
}
