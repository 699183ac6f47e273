/*
 * Records that the push-setting guide should not be shown again: the stored guide status is read
 * on the io scheduler, SaveStsInfoFunc sets its never flag and saves it, and once saving completes
 * the view is told on the main thread.
 */
package jp.co.valvilio.recipe.presentation.pushsettingguide;

import jp.co.valvilio.recipe.domain.logic.pushSettingGuide.PushSettingGuideLogic;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PushSettingGuidePresenter {

    PushSettingGuideView view;
    PushSettingGuideLogic pushSettingGuideLogic;

    public PushSettingGuidePresenter(PushSettingGuideView view) {
        this.view = view;
        pushSettingGuideLogic = new PushSettingGuideLogic();
    }

    public Subscription neverShowGuide() {
        return saveGuideStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(new PushSettingGuideCompleteAction(this))
                .subscribe();
    }

    /**
     * subscribeOn places the read, and the save subscribed from its emission, on io.
     */
    private Observable<Void> saveGuideStatus() {
        return pushSettingGuideLogic.getPushSettingGuideStsInfo()
                .subscribeOn(Schedulers.io())
                .flatMap(new SaveStsInfoFunc(this));
    }
}
