/*
 * Saves a nickname through the settings logic on the IO scheduler, shows loading while the save
 * runs, and reports the outcome on the main thread through NicknameSaveObserver.
 */
package jp.co.valvilio.recipe.presentation.mypagesetting;

import android.content.Context;

import jp.co.valvilio.recipe.domain.logic.mypageSetting.MypageSettingLogic;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NicknamePresenter {
    static final String TAG = NicknamePresenter.class.getSimpleName();

    Context context;
    NicknameView view;
    private MypageSettingLogic mypageSettingLogic;

    public NicknamePresenter(Context context, NicknameView view) {
        this.context = context;
        this.view = view;

        mypageSettingLogic = new MypageSettingLogic();
    }

    /**
     * Save the nickname
     */
    public Subscription saveNickname(String postValue) {
        // postValue also goes to the observer, because the view is told the submitted nickname
        // rather than anything taken from the response.
        return mypageSettingLogic.saveNickname(postValue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new NicknameShowLoadingAction(this))
                .doOnUnsubscribe(new NicknameHideLoadingAction(this))
                .subscribe(new NicknameSaveObserver(this, postValue));
    }
}
