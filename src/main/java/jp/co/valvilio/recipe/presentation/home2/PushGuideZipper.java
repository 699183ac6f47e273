/*
 * Zip function for getPushGuideState. Once both sources have emitted, it pairs the guide settings
 * and the stored status into a PushGuideState.
 */
package jp.co.valvilio.recipe.presentation.home2;

import jp.co.valvilio.recipe.domain.entity.PushSettingGuideInfo;
import jp.co.valvilio.recipe.domain.entity.PushSettingGuideStsInfo;

import rx.functions.Func2;

class PushGuideZipper implements Func2 {
    final HomeContentPresenter presenter;

    PushGuideZipper(HomeContentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o, Object o2) {
        return createPushGuideState((PushSettingGuideInfo) o, (PushSettingGuideStsInfo) o2);
    }

    protected PushGuideState createPushGuideState(PushSettingGuideInfo pushSettingGuideInfo,
                                                  PushSettingGuideStsInfo pushSettingGuideStsInfo) {

        // Settings that are null or lack either count throw here, and getPushGuideState's
        // onErrorReturn handles the error. The status argument is not checked, so a null status
        // fails later in PushGuideFilter.
        if (pushSettingGuideInfo == null
                || pushSettingGuideInfo.firstDisplayCount == null
                || pushSettingGuideInfo.reDisplayCount == null) {
            throw new RuntimeException();
        }

        PushGuideState state = new PushGuideState(presenter);
        state.pushGuideInfo = pushSettingGuideInfo;
        state.pushGuideStsInfo = pushSettingGuideStsInfo;

        return state;
    }
}
