/*
 * Pairs the fetched push guide settings with the stored push guide status. Later steps change the
 * status object in place, and saveLocalInfo saves it.
 */
package jp.co.valvilio.recipe.presentation.home2;

import jp.co.valvilio.recipe.domain.entity.PushSettingGuideInfo;
import jp.co.valvilio.recipe.domain.entity.PushSettingGuideStsInfo;

class PushGuideState {
    PushSettingGuideInfo pushGuideInfo;
    PushSettingGuideStsInfo pushGuideStsInfo;
    final HomeContentPresenter presenter;

    PushGuideState(HomeContentPresenter presenter) {
        this.presenter = presenter;
    }
}
