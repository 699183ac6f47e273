package jp.co.valvilio.recipe.presentation.appreview;

import jp.co.valvilio.recipe.domain.entity.review.AppReviewStatus;
import jp.co.valvilio.recipe.domain.logic.review.ReviewLogic;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The App Review Status Presenter.
 *
 */
public class AppReviewStatusPresenter {

    /**
     * Tag name.
     */
    private static final String TAG = AppReviewStatusPresenter.class.getSimpleName();

    /**
     * AppId to get info.
     */
    int appId = 20903;

    /**
     * Associated View for this presenter.
     */
    AppReviewStatusView view;

    /**
     * Review Logic to get info.
     */
    ReviewLogic reviewLogic;

    /**
     * CTOR Initializes view and logic.
     *
     * @param view set the view to update.
     */
    public AppReviewStatusPresenter(AppReviewStatusView view) {
        this.view = view;
        this.reviewLogic = new ReviewLogic();
    }

    /**
     * Apply new status to reviewInfo in the `save status` flow.
     *
     * @param status new state
     * @return the observable
     */
    private Observable<Void> saveReviewStatus(AppReviewStatus status) {
        // Both public methods share this chain. Setting the io scheduler here keeps the fetch and
        // the save off the main thread for both.
        return reviewLogic.getAppReviewInfo(appId)
                .subscribeOn(Schedulers.io())
                .flatMap(new ApplyStatusFunc(this, status));
    }

    /**
     * Save the review status.
     *
     * @param status the status
     * @return the subscription
     */
    public Subscription submitStatus(AppReviewStatus status) {
        // Saves exactly as dismissStatus does and differs only in the callback run after
        // completion.
        return saveReviewStatus(status)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(new StatusSavedAction(this))
                .subscribe();
    }

    /**
     * Dismiss action.
     *
     * @param status new state
     * @return the subscription
     */
    public Subscription dismissStatus(AppReviewStatus status) {
        // Dismissing here writes the given status to review and leaves isNever untouched, unlike
        // AppReviewPresenter.setNeverShowAgain.
        return saveReviewStatus(status)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(new DismissedAction(this))
                .subscribe();
    }
}
