package jp.co.valvilio.recipe.presentation.appreview;

import jp.co.valvilio.recipe.domain.entity.review.AppReviewInfo;
import jp.co.valvilio.recipe.domain.entity.review.AppReviewStatus;

import rx.Observable;
import rx.functions.Func1;

/**
 * Change status action on observers.
 *
 */
class ApplyStatusFunc implements Func1 {

    /**
     * The Presenter.
     */
    final AppReviewStatusPresenter presenter;

    /**
     * The Status containing info of review status.
     */
    final AppReviewStatus reviewStatus;

    /**
     * Instantiates a new Apply status func.
     *
     * @param p the p
     * @param s the s
     */
    ApplyStatusFunc(AppReviewStatusPresenter p, AppReviewStatus s) {
        this.presenter = p;
        this.reviewStatus = s;
    }

    /**
     * The item is cast without a check. Any other type throws ClassCastException, which ends the
     * chain through onError.
     */
    @Override
    public Object call(Object o) {
        return applyReviewStatus((AppReviewInfo) o);
    }

    /**
     * Apply review status.
     *
     * @param oldInfo the old info.
     * @return the observable of type void.
     */
    public Observable<Void> applyReviewStatus(AppReviewInfo oldInfo) {
        // Only review is overwritten on the fetched object. Every other field goes back to
        // saveAppReviewInfo as read.
        oldInfo.review = this.reviewStatus.value;
        return this.presenter.reviewLogic.saveAppReviewInfo(presenter.appId, oldInfo);
    }
}
