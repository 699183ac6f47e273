/*
 * Starts the daylicious list load and wires its callbacks. The logic's observable runs on the io
 * scheduler and results come back on the main thread. The subscribe and unsubscribe actions show
 * and hide loading around the DayliciousListObserver.
 */
package jp.co.valvilio.recipe.presentation.daylicious;

import jp.co.valvilio.recipe.domain.logic.daylicious.DayliciousLogic;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DayliciousPresenter {

    static final String tag = DayliciousPresenter.class.getSimpleName();

    DayliciousView view;
    private DayliciousLogic logic;

    public DayliciousPresenter(DayliciousView view) {
        this.view = view;
        logic = new DayliciousLogic();
    }

    public Subscription loadDayliciousList(Long lastPublishedId) {
        // Cancelling the returned Subscription also triggers hideLoading through the unsubscribe
        // action.
        return logic.getDayliciousList(lastPublishedId).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new DayliciousSubscribeAction(this))
                .doOnUnsubscribe(new DayliciousUnsubscribeAction(this))
                .subscribe(new DayliciousListObserver(this));
    }
}
