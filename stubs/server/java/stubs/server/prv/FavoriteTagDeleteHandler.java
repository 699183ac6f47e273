/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * POST /prv/favorite/tag/delete/ tag_id (deleteFavoriteRecipeTag): removes one of the user's
 * folders (91E003 otherwise); the favourites filed there stay favourites.
 */
package stubs.server.prv;

import stubs.server.Data;
import stubs.server.Request;
import stubs.server.Response;

public class FavoriteTagDeleteHandler extends PrvHandler {

    @Override
    protected Response handle(Request request, Data data, Data.User user) throws Exception {
        data.removeFavoriteTag(Prv.ownTag(data, user, Prv.requiredNumber(request, "tag_id")).id);
        return Prv.ok();
    }
}
