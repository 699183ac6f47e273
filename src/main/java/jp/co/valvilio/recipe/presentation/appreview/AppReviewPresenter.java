package jp.co.valvilio.recipe.presentation.appreview;

import jp.co.valvilio.recipe.domain.entity.review.AppReviewStatus;
import jp.co.valvilio.recipe.domain.logic.review.ReviewLogic;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The App Review Presenter.
 *
 */
public class AppReviewPresenter {

    /**
     * Tag name.
     */
    private static final String TAG = AppReviewPresenter.class.getSimpleName();

    /**
     * AppId to get info.
     */
    int appId = 20903;

    /**
     * Associated View for this presenter.
     */
    AppReviewView view;

    /**
     * Review Logic to get info.
     */
    ReviewLogic reviewLogic;

    /**
     * CTOR Initializes view and logic.
     *
     * @param view set the view to update.
     */
    public AppReviewPresenter(AppReviewView view) {
        this.view = view;
        this.reviewLogic = new ReviewLogic();
    }

    /**
     * Save the review status.
     * @param status the status
     * @return the subscription
     */
    public Subscription submitStatus(AppReviewStatus status) {
        // Reads the stored info, sets its review field and saves it back. onStatusSaved runs only
        // after the save completes, and not if either step errors.
        return reviewLogic.getAppReviewInfo(appId)
                .subscribeOn(Schedulers.io())
                .flatMap(new SaveStatusFunc(this, status))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(new NotifyStatusSavedAction(this))
                .subscribe();
    }

    /**
     * Mark the review as never to be shown again.
     *
     * @return the subscription
     */
    public Subscription setNeverShowAgain() {
        // Same read, change and save flow, but it sets isNever instead of review and then reports
        // onDismissed.
        return reviewLogic.getAppReviewInfo(appId)
                .subscribeOn(Schedulers.io())
                .flatMap(new NeverShowFunc(this))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(new NotifyDismissedAction(this))
                .subscribe();
    }

    /**
     * Close.
     *
     * @return the subscription
     */
    public Subscription close() {
        // The empty observable completes at once, so onDismissed runs on the calling thread and
        // nothing is saved.
        return Observable.<Void>empty()
                .doOnCompleted(new CloseAction(this))
                .subscribe();
    }
}
