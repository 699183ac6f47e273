/*
 * Gives the login-promotion feature its guide data and its stored counters. The guide info comes
 * straight from the public recipe API. A first-check flag and a logged-out launch count are read
 * from and written to app preferences. Each preference access is wrapped in an Observable that
 * touches AppPrefDao only when subscribed, emits a single value, and then completes.
 */
package jp.co.valvilio.recipe.domain.logic.logInPromotion;

import android.support.annotation.Nullable;

import jp.co.valvilio.recipe.infrastructure.entity.net.LogInPromotionGuideEntity;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeApiFactory;
import jp.co.valvilio.recipe.infrastructure.manager.RecipePrefDaoFactory;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi;
import jp.co.valvilio.recipe.infrastructure.pref.AppPrefDao;

import rx.Observable;
import rx.Subscriber;

// ログイン訴求のロジッククラス
public class LogInPromotionLogic {

    /**
     * API client created once per instance; only getLogInPromotionGuideInfo uses it.
     */
    private RecipePubApi pubApi = RecipeApiFactory.createRecipePubApi();
    /**
     * Preference DAO shared by every flag and counter method in this class.
     */
    AppPrefDao appPrefDao = RecipePrefDaoFactory.getAppPrefDao();

    /**
     * ログイン訴求ガイド情報を取得
     */
    @Nullable
    public Observable<LogInPromotionGuideEntity> getLogInPromotionGuideInfo() {
        // Returns the API's Observable directly, without adding any error check or mapping here.
        return pubApi.getLogInPromotionGuideInfo();
    }

    /**
     * 初回チェック完了フラグを取得
     */
    public Observable<Boolean> getLogInPromoFirstCheckComplete() {
        // Reads the flag on each subscription, so a later subscriber sees values stored by
        // setLogInPromoFirstCheckComplete in between.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                subscriber.onNext(appPrefDao.getLogInPromoFirstCheckComplete());
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 初回チェック完了フラグを保存
     */
    public Observable<Void> setLogInPromoFirstCheckComplete(final Boolean complete) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                appPrefDao.setLogInPromoFirstCheckComplete(complete);
                // Void has no value, so null is emitted only to tell the subscriber that the save
                // ran before completion.
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 未ログイン時の起動回数を取得
     */
    public Observable<Integer> getLogInPromoLoggedOutLaunchCount() {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                // Emits the stored count as it is; incrementing it is the caller's job through the
                // setter below.
                subscriber.onNext(appPrefDao.getLogInPromoLoggedOutLaunchCount());
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 未ログイン時の起動回数を保存
     */
    public Observable<Void> setLogInPromoLoggedOutLaunchCount(final int count) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                appPrefDao.setLogInPromoLoggedOutLaunchCount(count);
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        });
    }
}
