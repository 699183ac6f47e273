/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * GET /prv/user/mypage/pv/ (getMyPvInfo, MypagePvEntity). Counted from the data:
 * myFavoriteRecipeCount other users' favourites of the user's recipes, mypageTsukurepoCount the
 * approved reports on them, mypageStampCount the stamps others put on them. Held in the user's
 * data: the views of the recipes and the my page, follows, followers and likes.
 */
package stubs.server.prv;

import stubs.server.Data;
import stubs.server.Envelope;
import stubs.server.Request;
import stubs.server.Response;

public class MypagePvHandler extends PrvHandler {

    public static class Result {
        public int myRecipePreviewCount;
        public int mypagePreviewCount;
        public int myFavoriteRecipeCount;
        public int myFavoriteUserCount;
        public int mypageLikedCount;
        public int mypageFavoriteCount;
        public int mypageTsukurepoCount;
        public int mypageStampCount;
    }

    @Override
    protected Response handle(Request request, Data data, Data.User user) {
        Result result = new Result();
        result.myRecipePreviewCount = user.recipe_pv;
        result.mypagePreviewCount = user.mypage_pv;
        result.myFavoriteUserCount = user.follows;
        result.mypageFavoriteCount = user.followers;
        result.mypageLikedCount = user.liked;
        for (Data.Recipe recipe : data.recipes()) {
            if (recipe.user_id != user.id) {
                continue;
            }
            result.mypageTsukurepoCount += Prv.approvedReports(data, recipe.id);
            for (Data.Favorite favorite : data.favorites()) {
                result.myFavoriteRecipeCount += favorite.recipe_id == recipe.id && favorite.user_id != user.id ? 1 : 0;
            }
            for (Data.Stamp stamp : data.stamps()) {
                result.mypageStampCount += stamp.recipe_id == recipe.id && stamp.user_id != user.id ? 1 : 0;
            }
        }
        return Envelope.ok(result).toResponse();
    }
}
