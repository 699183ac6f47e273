/*
 * Wraps the private API calls that list and delete reports the user sent, with the client bound to
 * the access token given at construction. It also reads and writes a stored preference flag for
 * the list filter. The API calls return the client's Observables unchanged, so errors reach
 * subscribers as onError.
 */
package jp.co.valvilio.recipe.domain.logic.tsukuReportList;

import jp.co.valvilio.recipe.infrastructure.entity.net.AccessTokenEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeApiEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.ReportListEntity;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeApiFactory;
import jp.co.valvilio.recipe.infrastructure.manager.RecipePrefDaoFactory;
import jp.co.valvilio.recipe.infrastructure.net.RecipePrvApi;
import jp.co.valvilio.recipe.infrastructure.net.RecipePrvApi.ReportStatus;
import jp.co.valvilio.recipe.infrastructure.pref.ParamPrefDao;

import rx.Observable;

public class TsukurepoListLogic {
    private static final String TAG = TsukurepoListLogic.class.getSimpleName();

    private RecipePrvApi api;

    private ParamPrefDao paramPrefDao;

    public TsukurepoListLogic(AccessTokenEntity accessToken) {
        api = RecipeApiFactory.createRecipePrvApi(accessToken);
        paramPrefDao = RecipePrefDaoFactory.getParamPrefDao();
    }

    /**
     * get the tsukureports sent by the logged-in user
     * @param page
     * @param status
     */
    public Observable<ReportListEntity> getMySendReport(Integer page, ReportStatus status) {
        return api.getMySendReport(page, status);
    }

    /**
     * delete a tsukureport
     */
    public Observable<RecipeApiEntity> deleteMySendReport(Long reportId) {
        return api.deleteReport(reportId);
    }

    public Observable<Boolean> getTsukurepoFilterParam(){
        // Observable.just evaluates its argument immediately, so the preference is read when this
        // method is called, not when subscribed, and every later subscriber sees that same value.
        return Observable.just(paramPrefDao.isTsukurepoListFilterApproved());
    }

    public Observable<Boolean> setTsukurepoFilterParam(boolean value){
        // Likewise, the write happens at call time even if nothing subscribes; the stream only
        // replays the setter's return value.
        return Observable.just(paramPrefDao.setTsukurepoListFilterApproved(value));
    }

}
