/*
 * Screen contract for the user status request: loading calls come from LoadingView, plus the error
 * and result callbacks that UserStatusSubscriber uses.
 */
package jp.co.valvilio.recipe.presentation.mypage;

import jp.co.valvilio.recipe.domain.entity.UserStatusInfo;
import jp.co.valvilio.recipe.presentation.presenter.common.LoadingView;

public interface UserStatusView extends LoadingView {
    void showLoadError();

    void showUserStatus(UserStatusInfo userStatusInfo);
}
