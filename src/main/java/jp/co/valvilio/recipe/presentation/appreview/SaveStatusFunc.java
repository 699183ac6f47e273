package jp.co.valvilio.recipe.presentation.appreview;

import jp.co.valvilio.recipe.domain.entity.review.AppReviewInfo;
import jp.co.valvilio.recipe.domain.entity.review.AppReviewStatus;

import rx.Observable;
import rx.functions.Func1;

/**
 * Change status action on observers.
 *
 */
class SaveStatusFunc implements Func1 {

    /**
     * The Presenter.
     */
    final AppReviewPresenter presenter;

    /**
     * The Status containing info of review status.
     */
    final AppReviewStatus reviewStatus;

    /**
     * Instantiates a new Save status func.
     *
     * @param p the p
     * @param s the s
     */
    SaveStatusFunc(AppReviewPresenter p, AppReviewStatus s) {
        this.presenter = p;
        this.reviewStatus = s;
    }

    /**
     * The item is cast without a check. Anything other than an AppReviewInfo throws
     * ClassCastException inside the chain.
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
        // Changes the fetched object in place. Every other field is saved back as read, under the
        // presenter's appId.
        oldInfo.review = this.reviewStatus.value;
        return this.presenter.reviewLogic.saveAppReviewInfo(presenter.appId, oldInfo);
    }
}
