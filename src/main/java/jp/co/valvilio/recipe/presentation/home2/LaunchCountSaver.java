/*
 * Writes the launch count given at construction into an AppReviewInfo. It then returns the
 * presenter's review-logic save for the presenter's version code.
 */
package jp.co.valvilio.recipe.presentation.home2;

import jp.co.valvilio.recipe.domain.entity.review.AppReviewInfo;

import rx.Observable;
import rx.functions.Func1;

class LaunchCountSaver implements Func1<AppReviewInfo, Observable<Void>> {
    final HomeContentPresenter presenter;
    final int launchCount;

    LaunchCountSaver(HomeContentPresenter presenter, int launchCount) {
        this.presenter = presenter;
        this.launchCount = launchCount;
    }

    @Override
    public Observable<Void> call(AppReviewInfo info) {
        return saveLaunchCount(info);
    }

    public Observable<Void> saveLaunchCount(AppReviewInfo loc) {
        // Whatever count the info held is overwritten. For example, a saver built with 0 stores 0.
        loc.launchCount = launchCount;
        return presenter.reviewLogic.saveAppReviewInfo(presenter.versionCode, loc);
    }
}
