/*
 * Home screen callbacks that the presenter's steps call after switching to the main thread, for
 * the review popup, the login dialog and the push-setting guide. The MessageView methods are
 * inherited.
 */
package jp.co.valvilio.recipe.presentation.home2;

import jp.co.valvilio.recipe.domain.entity.PushSettingGuideInfo;
import jp.co.valvilio.recipe.domain.entity.review.AndroidReviewInfo;
import jp.co.valvilio.recipe.presentation.popularpresenter.common.MessageView;

public interface HomeView extends MessageView {
    void showReviewPromotion(AndroidReviewInfo reviewInfo);

    void showLogInPromotion(Boolean isFirstCheck);

    void showPushSettingGuide(PushSettingGuideInfo pushSettingGuideInfo, Boolean isFirstDisplay);
}
