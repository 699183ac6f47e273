/*
 * Merges the two mypage responses into one UserStatusInfo and serves as the zip function of the
 * user status request. The page-view response fills the counters for previews, followers, follows,
 * favorite recipes, tsukurepo, stamps and likes. The info response fills the pending and posted
 * counts and the points.
 */
package jp.co.valvilio.recipe.presentation.mypage;

import jp.co.valvilio.recipe.domain.entity.UserStatusInfo;
import jp.co.valvilio.recipe.infrastructure.entity.net.MypageInfoEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.MypagePvEntity;

import rx.functions.Func2;

class UserStatusCombiner implements Func2 {
    final UserStatusPresenter presenter;

    UserStatusCombiner(UserStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object p0, Object p1) {
        // Zip hands over the info result first and the page-view result second, the same order as
        // the sources in UserStatusPresenter; an item of another type throws ClassCastException.
        return this.buildUserStatus((MypageInfoEntity) p0, (MypagePvEntity) p1);
    }

    public UserStatusInfo buildUserStatus(MypageInfoEntity myPageInfo, MypagePvEntity myPagePv) {
        UserStatusInfo userStatusInfo = new UserStatusInfo();

        // If either response or its result is null, that group of fields is left untouched on the
        // new object instead of failing. For example, a null page-view result still yields an
        // object with the info fields set.
        if (myPagePv != null && myPagePv.result != null) {
            userStatusInfo.totalRecipePv = myPagePv.result.myRecipePreviewCount;
            userStatusInfo.totalMyPagePv = myPagePv.result.mypagePreviewCount;
            userStatusInfo.followerCount = myPagePv.result.mypageFavoriteCount;
            userStatusInfo.favoriteRecipeCount = myPagePv.result.myFavoriteRecipeCount;
            userStatusInfo.followCount = myPagePv.result.myFavoriteUserCount;
            userStatusInfo.tsukurepoCount = myPagePv.result.mypageTsukurepoCount;
            userStatusInfo.stampCount = myPagePv.result.mypageStampCount;
            userStatusInfo.likedCount = myPagePv.result.mypageLikedCount;
        }

        // This block is independent of the one above, so either response can fill its half of the
        // object without the other.
        if (myPageInfo != null && myPageInfo.result != null) {
            userStatusInfo.pendingReportCount = myPageInfo.result.pending_tsukurepo_num;
            userStatusInfo.postRecipeCount = myPageInfo.result.recipe_num;
            userStatusInfo.postReportCount = myPageInfo.result.tsukurepo_num;
            userStatusInfo.approveReportCount = myPageInfo.result.approved_recipe_num;
            userStatusInfo.point = myPageInfo.result.point;
        }

        return userStatusInfo;
    }
}
