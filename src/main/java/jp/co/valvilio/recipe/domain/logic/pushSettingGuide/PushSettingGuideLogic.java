/*
 * Wraps the push-setting guide's remote content and its locally stored display state as RxJava
 * Observables. Guide content comes from the public API, is reduced to its result part and
 * converted to a domain object. Display state is read from and written to app preferences. The
 * preference reads and writes run only when the returned Observable is subscribed, not when the
 * method is called.
 */
package jp.co.valvilio.recipe.domain.logic.pushSettingGuide;

import jp.co.valvilio.recipe.domain.entity.PushSettingGuideInfo;
import jp.co.valvilio.recipe.domain.entity.PushSettingGuideStsInfo;
import jp.co.valvilio.recipe.infrastructure.entity.net.PushSettingGuideEntity;
import jp.co.valvilio.recipe.infrastructure.exception.RecipeAppException;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeApiFactory;
import jp.co.valvilio.recipe.infrastructure.manager.RecipePrefDaoFactory;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi;
import jp.co.valvilio.recipe.infrastructure.pref.AppPrefDao;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class PushSettingGuideLogic {
    private static final String TAG = PushSettingGuideLogic.class.getSimpleName();

    private RecipePubApi pubApi;

    /**
     * One preference store is used by both the read and the save method, so a status saved by one
     * is what the next read returns.
     */
    AppPrefDao appPrefDao;

    public PushSettingGuideLogic() {
        // 通知設定ガイドの情報を取得するためのAPIクライアント
        pubApi = RecipeApiFactory.createRecipePubApi();

        appPrefDao = RecipePrefDaoFactory.getAppPrefDao();
    }

    public Observable<PushSettingGuideInfo> getPushSettingGuideInfo() {
        // The response is reduced to its result entity and wrapped in a domain object; the flatMap
        // with Observable.just has the same effect as a plain map here.
        return pubApi.getPushSettingGuideInfo()
                .flatMap(
                    new Func1<PushSettingGuideEntity, Observable<PushSettingGuideEntity.PushSettingGuideResultEntity>>() {
                        @Override
                        public Observable<PushSettingGuideEntity.PushSettingGuideResultEntity> call(PushSettingGuideEntity entity) {
                            return Observable.just(entity.result);
                        }
                    })
                .map(
                    new Func1<PushSettingGuideEntity.PushSettingGuideResultEntity, PushSettingGuideInfo>() {
                        @Override
                        public PushSettingGuideInfo call(PushSettingGuideEntity.PushSettingGuideResultEntity entity) {
                            return new PushSettingGuideInfo(entity);
                        }
                    })
                .onErrorReturn(
                        new Func1<Throwable, PushSettingGuideInfo>() {
                            @Override
                            public PushSettingGuideInfo call(Throwable throwable) {
                                // Any upstream failure, whether network or conversion, is rethrown
                                // as a RecipeAppException built from the original throwable's
                                // toString, so subscribers still receive an error rather than a
                                // fallback value.
                                throw new RecipeAppException(throwable.toString());
                            }
                        });
    }

    /**
     * Emits exactly one status per subscription and then completes; each new subscription reads
     * preferences again.
     */
    public Observable<PushSettingGuideStsInfo> getPushSettingGuideStsInfo() {
        return Observable.create(
                new Observable.OnSubscribe<PushSettingGuideStsInfo>() {
                    @Override
                    public void call(Subscriber<? super PushSettingGuideStsInfo> subscriber) {
                        PushSettingGuideStsInfo pushSettingGuideStsInfo = appPrefDao.getPushSettingGuideStsInfo();
                        // No stored status means the guide has not been tracked yet, so a default
                        // is emitted: first show pending, launch count 1, not suppressed. This
                        // default is not written here and only persists once it is passed to
                        // savePushSettingGuideSts.
                        if (pushSettingGuideStsInfo == null) {
                            pushSettingGuideStsInfo = new PushSettingGuideStsInfo();
                            pushSettingGuideStsInfo.isFirstShown = true;
                            pushSettingGuideStsInfo.launchCount = 1;
                            pushSettingGuideStsInfo.isNever = false;
                        }
                        subscriber.onNext(pushSettingGuideStsInfo);
                        subscriber.onCompleted();
                    }
                }
        );
    }

    /**
     * Writes the given status to preferences when subscribed, then emits a single null as a done
     * signal before completing; calling the method without subscribing saves nothing.
     */
    public Observable<Void> savePushSettingGuideSts(final PushSettingGuideStsInfo pushSettingGuideStsInfo) {
        return Observable.create(
                new Observable.OnSubscribe<Void>() {
                    @Override
                    public void call(Subscriber<? super Void> subscriber) {
                        appPrefDao.savePushSettingGuideSts(pushSettingGuideStsInfo);
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }
                }
        );
    }

}
