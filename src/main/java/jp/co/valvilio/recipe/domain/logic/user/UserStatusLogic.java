/*
 * Fetches the logged-in user's my page info and page view info from the private API, using the
 * session's access token. Login is checked when each method is called. When logged out, each
 * method emits a single null item instead of making a request, so subscribers must handle null.
 */
package jp.co.valvilio.recipe.domain.logic.user;

import jp.co.valvilio.recipe.e.UserSession;
import jp.co.valvilio.recipe.infrastructure.entity.net.MypageInfoEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.MypagePvEntity;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeApiFactory;

import rx.Observable;

public class UserStatusLogic {
    private static final String TAG = UserStatusLogic.class.getSimpleName();

    /**
     * get user's mypageinfo
     * @return null item when not logged in
     */
    public Observable<MypageInfoEntity> getMyPageInfo() {
        UserSession userSession = UserSession.getInstance();
        return userSession.isLoggedIn() == false
                ? Observable.just(null)
                : RecipeApiFactory.createRecipePrvApi(userSession.accessToken).getMypageInfo();
    }

    /**
     * get my page PV info
     */
    public Observable<MypagePvEntity> getMyPagePv() {
        UserSession userSession = UserSession.getInstance();
        // As above, a user who logs in after this call still gets null from the returned
        // Observable, because the check is not repeated on subscription.
        return userSession.isLoggedIn() == false
                ? Observable.just(null)
                : RecipeApiFactory.createRecipePrvApi(userSession.accessToken).getMyPvInfo();
    }
}
