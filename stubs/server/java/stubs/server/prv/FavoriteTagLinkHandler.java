/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * POST /prv/favorite/tag/link/ recipe_favoritearticle_id, tag_id, link (editFavoriteRecipeTagLink):
 * link 1 files a favourite (by its id) in one of the user's folders, link 0 takes it out of that
 * folder, or out of every folder when no tag_id is given. 91E003 for a favourite not the user's
 * or a folder not the user's.
 */
package stubs.server.prv;

import stubs.server.Data;
import stubs.server.Request;
import stubs.server.Response;

public class FavoriteTagLinkHandler extends PrvHandler {

    @Override
    protected Response handle(Request request, Data data, Data.User user) throws Exception {
        long favoriteId = Prv.requiredNumber(request, "recipe_favoritearticle_id");
        Long tagId = Prv.number(request, "tag_id");
        long link = Prv.requiredNumber(request, "link");
        Data.Favorite favorite = null;
        for (Data.Favorite own : data.favorites()) {
            favorite = own.id == favoriteId && own.user_id == user.id ? own : favorite;
        }
        if (favorite == null) {
            throw new ApiError(VALUE, "not a favourite: " + favoriteId);
        }
        if (tagId != null) {
            Prv.ownTag(data, user, tagId);
        }
        if (link == 1) {
            if (tagId == null) {
                throw new ApiError(REQUIRED, "tag_id is required");
            }
            if (!favorite.tags.contains(tagId)) {
                favorite.tags.add(tagId);
            }
        } else if (link == 0) {
            if (tagId == null) {
                favorite.tags.clear();
            } else {
                favorite.tags.remove(tagId);
            }
        } else {
            throw new ApiError(VALUE, "link is 0 or 1");
        }
        data.saveFavorite(favorite);
        return Prv.ok();
    }
}
