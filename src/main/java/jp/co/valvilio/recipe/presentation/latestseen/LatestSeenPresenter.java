/*
 * Runs the recently-seen screen's queries. Each method starts a LatestSeenLogic call on the io
 * scheduler and receives results on the Android main thread. An observer class then updates
 * latestCount or calls the LatestSeenView. The returned Subscription lets the caller cancel.
 */
package jp.co.valvilio.recipe.presentation.latestseen;

import android.util.Log;

import jp.co.valvilio.recipe.domain.logic.latestSeen.LatestSeenLogic;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LatestSeenPresenter {
    public static final String TAG = LatestSeenPresenter.class.getSimpleName();

    private LatestSeenLogic logic;

    LatestSeenView view;

    /**
     * Set by LatestCountObserver, lowered by one per single delete, and zeroed by delete-all. The
     * observers write it on the main thread.
     */
    long latestCount = 0;

    public LatestSeenPresenter(LatestSeenView view) {
        Log.v(TAG, "Construct presenter");
        this.view = view;
        this.logic = new LatestSeenLogic();
    }

    public Subscription loadLatestSeen(int position) {
        return logic.getLatestSeen(position)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LatestSeenObserver(this));
    }

    public Subscription loadLatestCount() {
        return logic.getLatestCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LatestCountObserver(this));
    }

    public Subscription deleteLatestSeen(String deleteDate, int position) {
        // deleteDate must be a decimal number string. Anything else, such as "12a", makes
        // Long.valueOf throw NumberFormatException here, before any subscription starts.
        Long date = Long.valueOf(deleteDate);

        // The position is kept in the observer so the view can remove exactly that row once the
        // delete completes.
        return logic.deleteLatestSeen(date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeleteLatestSeenObserver(this, position));
    }

    public Subscription deleteAllLatestSeen() {
        return logic.deleteAllLatestSeen()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeleteAllLatestSeenObserver(this));
    }
}
