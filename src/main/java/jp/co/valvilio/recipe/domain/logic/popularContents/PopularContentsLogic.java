/*
 * Reads and saves which popular-contents type the home screen shows, through the parameter
 * preference DAO. Each method wraps one DAO call in an Observable that emits a single value and
 * then completes. Nothing runs until subscription, so the caller chooses the thread.
 */
package jp.co.valvilio.recipe.domain.logic.popularContents;

import jp.co.valvilio.recipe.infrastructure.manager.RecipePrefDaoFactory;
import jp.co.valvilio.recipe.infrastructure.pref.ParamPrefDao;
import jp.co.valvilio.recipe.presentation.article.PopularContentsType;

import rx.Observable;
import rx.Subscriber;

/**
 * つくっている・検索回数多いが切り替えロジック
 *
 */
public class PopularContentsLogic {

    /**
     * The DAO is fetched once per instance and shared by the read and save Observables.
     */
    ParamPrefDao paramPrefDao = RecipePrefDaoFactory.getParamPrefDao();

    /**
     * つくっている・検索回数多いが切り替えの選択
     */
    public Observable<String> getPopularContentsTypeSelection() {
        // Each subscription reads the preference again, so a later subscriber sees any value saved
        // in between.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscriber.onNext(paramPrefDao.getHomePopularContentsType());
                subscriber.onCompleted();
            }
        });
    }

    /**
     * つくっている・検索回数多いが切り替えの選択の保存
     */
    public Observable<Boolean> savePopularContentsTypeSelection(final PopularContentsType contentsItem) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // It emits the DAO's boolean result for the save and then completes.
                subscriber.onNext(paramPrefDao.saveHomePopularContentsType(contentsItem));
                subscriber.onCompleted();
            }
        });
    }
}
