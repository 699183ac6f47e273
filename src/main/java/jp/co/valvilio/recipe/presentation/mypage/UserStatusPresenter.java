/*
 * Loads the user's mypage status by zipping two requests from UserStatusLogic and delivers the
 * merged result to the view. The helper classes in this package each receive the presenter and
 * read its package-private view and userStatusInfo fields.
 */
package jp.co.valvilio.recipe.presentation.mypage;

import jp.co.valvilio.recipe.domain.entity.UserStatusInfo;
import jp.co.valvilio.recipe.domain.logic.user.UserStatusLogic;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserStatusPresenter {
    static final String TAG = UserStatusPresenter.class.getSimpleName();

    UserStatusView view;
    private UserStatusLogic userStatusLogic;
    /**
     * Written by UserStatusSubscriber in onNext and read in onCompleted; it is null until the
     * first result arrives.
     */
    UserStatusInfo userStatusInfo;

    public UserStatusPresenter(UserStatusView view) {
        this.view = view;
        userStatusLogic = new UserStatusLogic();
    }

    public Subscription loadUserStatus() {
        // Zip waits for one item from each source and merges them with UserStatusCombiner. Work
        // runs on the io scheduler and callbacks on the Android main thread. The caller owns the
        // returned Subscription.
        return Observable.zip(userStatusLogic.getMyPageInfo(),
                userStatusLogic.getMyPagePv(),
                new UserStatusCombiner(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new ShowLoadingAction(this))
                .doOnUnsubscribe(new HideLoadingAction(this))
                .subscribe(new UserStatusSubscriber(this));
    }
}
