/*
 * Presenter for the mypage settings screen: it loads the current user session and uploads
 * wallpaper and icon images. Each request is an observable run on the IO scheduler and observed on
 * the main thread. Loading hooks bracket each request, and the observers read this presenter's
 * view, context and tag fields.
 */
package jp.co.valvilio.recipe.presentation.mypagesetting;

import android.content.Context;
import android.net.Uri;

import jp.co.valvilio.recipe.domain.logic.mypageSetting.MypageSettingLogic;
import jp.co.valvilio.recipe.e.UserSession;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MypageSettingPresenter {

    /**
     * The observers read this instance field as their log tag.
     */
    String tag = MypageSettingPresenter.class.getSimpleName();
    Context context;
    MypageSettingView view;

    private MypageSettingLogic mypageSettingLogic;

    public MypageSettingPresenter(Context context, MypageSettingView view) {
        this.context = context;
        this.mypageSettingLogic = new MypageSettingLogic();
        this.view = view;
    }

    /**
     * Load mypage setting information
     */
    public Subscription loadMypageSettingInfo() {
        // just() calls UserSession.getInstance() right away on the calling thread, so subscribeOn
        // moves only the emission, not the lookup.
        return Observable.just(UserSession.getInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new MypageSettingShowLoadingAction(this))
                .doOnCompleted(new MypageSettingHideLoadingAction(this))
                .subscribe(new MypageSettingInfoObserver(this));
    }

    /**
     * Save wallpaper image
     */
    public Subscription saveWallpaper(Uri postValue) {
        // Unlike the info load, loading is hidden on unsubscribe, which covers both success and
        // error.
        return mypageSettingLogic.postWallpaperImage(postValue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new SaveWallpaperShowLoadingAction(this))
                .doOnUnsubscribe(new SaveWallpaperHideLoadingAction(this))
                .subscribe(new SaveWallpaperObserver(this));
    }

    /**
     * Save icon image
     */
    public Subscription saveIcon(Uri postValue) {
        // Follows the same pattern as saveWallpaper, with the icon hooks and observer.
        return mypageSettingLogic.postIconImage(postValue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new SaveIconShowLoadingAction(this))
                .doOnUnsubscribe(new SaveIconHideLoadingAction(this))
                .subscribe(new SaveIconObserver(this));
    }
}
