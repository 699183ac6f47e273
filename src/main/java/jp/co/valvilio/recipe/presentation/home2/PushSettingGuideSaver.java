/*
 * Writes the launch count given at construction into a PushSettingGuideStsInfo. It then returns
 * the presenter's pushSettingGuideLogic save of that object.
 */
package jp.co.valvilio.recipe.presentation.home2;

import jp.co.valvilio.recipe.domain.entity.PushSettingGuideStsInfo;

import rx.Observable;
import rx.functions.Func1;

class PushSettingGuideSaver implements Func1<PushSettingGuideStsInfo, Observable<Void>> {
    final HomeContentPresenter presenter;
    final int launchCount;

    PushSettingGuideSaver(HomeContentPresenter presenter, int launchCount) {
        this.presenter = presenter;
        this.launchCount = launchCount;
    }

    @Override
    public Observable<Void> call(PushSettingGuideStsInfo info) {
        return savePushSettingGuideCount(info);
    }

    public Observable<Void> savePushSettingGuideCount(PushSettingGuideStsInfo loc) {
        // Any count already in the object is replaced by the fixed value. For example, a saver
        // built with 5 always stores 5.
        loc.launchCount = launchCount;
        return presenter.pushSettingGuideLogic.savePushSettingGuideSts(loc);
    }
}
