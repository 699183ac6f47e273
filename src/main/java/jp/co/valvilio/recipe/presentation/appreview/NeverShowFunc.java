package jp.co.valvilio.recipe.presentation.appreview;

import jp.co.valvilio.recipe.domain.entity.review.AppReviewInfo;

import rx.Observable;
import rx.functions.Func1;

/**
 * The type Never show func.
 *
 */
class NeverShowFunc implements Func1 {
    /**
     * The Presenter.
     */
    final AppReviewPresenter presenter;

    /**
     * Instantiates a new Never show func.
     *
     * @param p the p
     */
    NeverShowFunc(AppReviewPresenter p) {
        this.presenter = p;
    }

    @Override
    public Object call(Object o) {
        return markNeverShown((AppReviewInfo) o);
    }

    /**
     * Mark never shown.
     *
     * @param oldInfo the old info
     * @return the observable
     */
    public Observable<Void> markNeverShown(AppReviewInfo oldInfo) {
        // Only isNever changes. Review and every other field are saved back as they were fetched.
        oldInfo.isNever = true;
        return this.presenter.reviewLogic.saveAppReviewInfo(this.presenter.appId, oldInfo);
    }
}
