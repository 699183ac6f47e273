/*
 * Fetches one page of the logged-in user's stamped recipes from the private API and turns each
 * entry into a MyStampItem. It also reads and writes the stamp-type filter kept in preferences.
 * getMyStampList checks the login first, then maps the response through convertResult. The two
 * preference methods wrap paramPrefDao calls in observables that do the DAO work again on every
 * subscription. paramPrefDao is the only state the methods share.
 */
package jp.co.valvilio.recipe.domain.logic.myStampList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.valvilio.recipe.activity.StampFilterType;
import jp.co.valvilio.recipe.domain.entity.MyStampItem;
import jp.co.valvilio.recipe.domain.values.StampType;
import jp.co.valvilio.recipe.infrastructure.entity.net.MyStampListEntity;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeApiFactory;
import jp.co.valvilio.recipe.infrastructure.manager.RecipePrefDaoFactory;
import jp.co.valvilio.recipe.infrastructure.pref.ParamPrefDao;
import jp.co.valvilio.recipe.e.UserSession;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/** My Stamp List Logic. */
public class MyStampListLogic {

    /**
     * The DAO is fetched once, when the instance is created, and both preference observables go
     * through it.
     */
    ParamPrefDao paramPrefDao = RecipePrefDaoFactory.getParamPrefDao();

    public Observable<List<MyStampItem>> getMyStampList(final  StampType stamp, final int page) {

        final UserSession userSession = UserSession.getInstance();
        // Login is checked when the method is called, not when the result is subscribed. If no one
        // is logged in, the caller gets an observable that only emits IllegalStateException, and
        // no API client is built.
        if (!userSession.isLoggedIn()) {
            return Observable.error(new IllegalStateException());
        }

        return RecipeApiFactory.createRecipePrvApi(userSession.accessToken)
                .getMyStampList(stamp, null, page, null).map(new Func1<MyStampListEntity, List<MyStampItem>>() {
                    @Override
                    public List<MyStampItem> call(final MyStampListEntity entity) {
                        return convertResult(entity);
                    }
                });
    }

    /**
     * A null entity or a null result gives an immutable empty list, never null. A result with
     * three entries gives three items in the same order.
     */
    final List<MyStampItem> convertResult(final MyStampListEntity entity) {

        List<MyStampItem> ret;
        if (entity !=  null && entity.result != null) {
            ret = new ArrayList<>();

            for (final MyStampListEntity.MyStampEntity ite : entity.result) {
                // Only four fields are copied, and foodImagePath is renamed to recipeFoodImage.
                final MyStampItem item = new MyStampItem();
                item.recipeId = ite.recipeId;
                item.recipeTitle = ite.recipeTitle;
                item.recipeFoodImage = ite.foodImagePath;
                item.recipeStatus = ite.recipeStatus;

                ret.add(item);
            }

        } else {
            ret = Collections.emptyList();
        }

        return ret;
    }

    public Observable<String> getStampTypeSelection() {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                // The stored value is read on each subscription, emitted once, and then the stream
                // completes.
                final String type = paramPrefDao.getMyStampListStampType();
                subscriber.onNext(type);
                subscriber.onCompleted();
            }
        });
    }

    public Observable<Boolean> saveStampTypeSelection(final StampFilterType type) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                // Nothing is saved until someone subscribes. The DAO's boolean is then emitted
                // once before completion.
                final boolean result = paramPrefDao.saveMyStampListStampType(type);
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        });
    }

}
