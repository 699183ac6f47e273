/*
 * Reads and sets the logged-in user's stamp on a recipe through the private API, using the access
 * token held by the UserSession singleton. Login is checked when each method is called, not on
 * subscription. Without login, the status read emits a single null and the save fails with an
 * error. After a save response arrives, the cached recipe detail file for that recipe is removed.
 */
package jp.co.valvilio.recipe.domain.logic.stamp;

import jp.co.valvilio.recipe.domain.values.StampType;
import jp.co.valvilio.recipe.e.UserSession;
import jp.co.valvilio.recipe.infrastructure.cache.CacheDao;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeApiEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.StampStatusEntity;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeApiFactory;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeCacheDaoFactory;
import jp.co.valvilio.recipe.infrastructure.util.RecipeApiUtil;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class StampLogic {

    private static final String TAG = StampLogic.class.getSimpleName();

    CacheDao cacheDao = RecipeCacheDaoFactory.getCacheDao();

    public Observable<StampType> getStampStatus(Long recipeId) {
        UserSession userSession = UserSession.getInstance();
        if (userSession.isLoggedIn()) {
        return RecipeApiFactory.createRecipePrvApi(userSession.accessToken)
                .getStampStatus(recipeId)
                .map(new Func1<StampStatusEntity, StampType>() {
                    @Override
                    public StampType call(StampStatusEntity stampStatusEntity) {
                        // Any exception from checkError or the request is turned by onErrorReturn
                        // below into a null item, so subscribers never get onError from this
                        // branch and cannot tell a failure from "no stamp".
                        RecipeApiUtil.checkError(stampStatusEntity);
                        return stampStatusEntity.result.pushed_stamp_type;
                    }
                })
                .onErrorReturn(new Func1<Throwable, StampType>() {
                    @Override
                    public StampType call(Throwable throwable) {
                        return null;
                    }
                });
        }
        // Observable.just(null) emits one null item and completes, matching the shape of the
        // failure case above.
        return Observable.just(null);
    }

    public Observable<StampType> saveStamp(final Long recipeId, final StampType type) {
        UserSession userSession = UserSession.getInstance();
        if (userSession.isLoggedIn()) {
        return RecipeApiFactory.createRecipePrvApi(userSession.accessToken)
                .saveStamp(recipeId, type)
                .doOnNext(new Action1<RecipeApiEntity>() {
                    @Override
                    public void call(RecipeApiEntity e) {
                        // For recipeId 123 the deleted entry is "cacheRecipeDetail_123"; this step
                        // runs before the map below, so it happens for every response that
                        // arrives, including one that checkError then rejects.
                        cacheDao.deleteCacheFile("cacheRecipeDetail_" + String.valueOf(recipeId));
                    }
                })
                .map(new Func1<RecipeApiEntity, StampType>() {
                    @Override
                    public StampType call(RecipeApiEntity recipeApiEntity) {
                        RecipeApiUtil.checkError(recipeApiEntity);
                        // Emits the type that was requested rather than a value read from the
                        // response.
                        return type;
                    }
                });
        }
        return Observable.error(new Exception("save stamp error. not logged in"));
    }
}
