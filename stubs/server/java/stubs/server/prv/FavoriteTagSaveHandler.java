/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * POST /prv/favorite/tag/save/ tag_name, tag_id (editFavoriteRecipeTag): makes a folder (no
 * tag_id) or renames one of the user's. 91E001 for a blank name, 82E002 for invalid characters,
 * 28E003 for a name another of the user's folders has, 91E003 for a folder not the user's.
 */
package stubs.server.prv;

import stubs.server.Data;
import stubs.server.Request;
import stubs.server.Response;

public class FavoriteTagSaveHandler extends PrvHandler {

    @Override
    protected Response handle(Request request, Data data, Data.User user) throws Exception {
        String name = Prv.required(request, "tag_name").trim();
        Prv.checkChars("tag_name", name);
        Long tagId = Prv.number(request, "tag_id");
        Data.Tag tag = tagId == null ? new Data.Tag() : Prv.ownTag(data, user, tagId);
        for (Data.Tag other : data.favoriteTags()) {
            if (other.user_id == user.id && other.id != tag.id && other.name.equals(name)) {
                throw new ApiError(DUPLICATE_TAG, "a folder of that name exists");
            }
        }
        tag.name = name;
        if (tagId == null) {
            tag.user_id = user.id;
            data.addFavoriteTag(tag);
        } else {
            data.saveFavoriteTag(tag);
        }
        return Prv.ok();
    }

    /**
     * The id of the user's folder of this name, made when there is none.
     */
    static long tagNamed(Data data, Data.User user, String name) throws ApiError {
        for (Data.Tag tag : data.favoriteTags()) {
            if (tag.user_id == user.id && tag.name.equals(name)) {
                return tag.id;
            }
        }
        Prv.checkChars("tag_name", name);
        Data.Tag tag = new Data.Tag();
        tag.user_id = user.id;
        tag.name = name;
        return data.addFavoriteTag(tag).id;
    }
}
