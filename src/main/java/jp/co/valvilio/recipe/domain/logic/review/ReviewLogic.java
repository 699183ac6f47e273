/*
 * Reads a per-version review record from the public API and keeps per-version local review state
 * in preferences, each as an Observable. The remote path fetches every review entry, keeps the
 * ones matching the given version code and turns any failure into a null emission. The local read
 * and save go through the shared preference DAO. The create-based methods do their work again on
 * each subscription, on the subscribing thread.
 */
package jp.co.valvilio.recipe.domain.logic.review;

import android.support.annotation.Nullable;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.recipe.domain.entity.review.AndroidReviewInfo;
import jp.co.valvilio.recipe.domain.entity.review.AppReviewInfo;
import jp.co.valvilio.recipe.infrastructure.entity.net.AndroidReviewEntity;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeApiFactory;
import jp.co.valvilio.recipe.infrastructure.manager.RecipePrefDaoFactory;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi;
import jp.co.valvilio.recipe.infrastructure.pref.AppPrefDao;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class ReviewLogic {
    static final String TAG = ReviewLogic.class.getSimpleName();

    private RecipePubApi pubApi = RecipeApiFactory.createRecipePubApi();
    AppPrefDao appPrefDao = RecipePrefDaoFactory.getAppPrefDao();

    /**
     * アプリ評価情報を取得
     *
     * @param versionCode アプリのバージョンコード
     * @return Observable<AndroidReviewInfo> アプリ評価情報
     */
    @Nullable
    public Observable<AndroidReviewInfo> getAndroidReviewInfo(final int versionCode) {
        // Picks the first entry whose version equals versionCode. For example, entry versions 3,
        // 5, 5 with versionCode 5 give the first version-5 entry, while versionCode 4 gives null.
        // RxJava 1 allows this null emission, so subscribers must check for it.
        return pubApi.getAndroidReviewInfo()
                .map(new Func1<AndroidReviewEntity, AndroidReviewInfo>() {
                    @Override
                    public AndroidReviewInfo call(AndroidReviewEntity result) {
                        List<AndroidReviewEntity.AndroidReviewResultEntity> versionResults = new ArrayList<>();
                        for (AndroidReviewEntity.AndroidReviewResultEntity reviewResultEntity : result.result) {
                            if (reviewResultEntity.version == versionCode) {
                                versionResults.add(reviewResultEntity);
                            }
                        }
                        return versionResults.isEmpty() ? null : new AndroidReviewInfo(versionResults.get(0));
                    }
                })
                .onErrorReturn(new Func1<Throwable, AndroidReviewInfo>() {
                    @Override
                    public AndroidReviewInfo call(Throwable throwable) {
                        Log.w(TAG, "getAndroidReviewInfo error", throwable);
                        return null;
                    }
                });
    }

    /**
     * アプリ評価情報を取得する
     *
     * @return Observable<AppReviewInfo> アプリ評価情報
     */
    public Observable<AppReviewInfo> getAppReviewInfo(final int versionCode) {
        return Observable.create(new Observable.OnSubscribe<AppReviewInfo>() {
            @Override
            public void call(Subscriber<? super AppReviewInfo> subscriber) {
                AppReviewInfo appReviewInfo = appPrefDao.getAppReviewInfo(versionCode);
                // When nothing is stored for this version, a fresh record with launchCount 1 is
                // emitted but not saved, so persisting it is left to saveAppReviewInfo.
                if (appReviewInfo == null) {
                    appReviewInfo = new AppReviewInfo();
                    appReviewInfo.launchCount = 1;
                }
                subscriber.onNext(appReviewInfo);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * アプリ評価情報を保存する
     *
     * @param appReviewInfo 保存するアプリ評価情報
     * @param versionCode               アプリのバージョンコード
     */
    public Observable<Void> saveAppReviewInfo(final int versionCode, final AppReviewInfo appReviewInfo) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                // Only onCompleted is signalled, with no onNext, so callers must react in
                // onCompleted; an exception from the DAO is not caught in this method.
                appPrefDao.saveAppReviewInfo(versionCode, appReviewInfo);
                subscriber.onCompleted();
            }
        });
    }
}
