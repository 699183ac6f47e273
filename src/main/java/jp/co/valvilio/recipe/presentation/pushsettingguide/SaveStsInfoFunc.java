/*
 * flatMap step that sets isNever on the loaded guide status and returns the logic's save
 * Observable, so the chain completes only after saving.
 */
package jp.co.valvilio.recipe.presentation.pushsettingguide;

import jp.co.valvilio.recipe.domain.entity.PushSettingGuideStsInfo;

import rx.Observable;
import rx.functions.Func1;

class SaveStsInfoFunc implements Func1 {
    final PushSettingGuidePresenter presenter;

    SaveStsInfoFunc(PushSettingGuidePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object result) {
        return markNeverShow((PushSettingGuideStsInfo) result);
    }

    public Observable<Void> markNeverShow(PushSettingGuideStsInfo stsInfo) {
        // The loaded object is changed in place before being saved.
        stsInfo.isNever = true;
        return presenter.pushSettingGuideLogic.savePushSettingGuideSts(stsInfo);
    }
}
