/*
 * Contract for the mypage settings screen: it shows the session info and is given the string
 * result after a wallpaper or icon save.
 */
package jp.co.valvilio.recipe.presentation.mypagesetting;

import jp.co.valvilio.recipe.presentation.popularpresenter.common.MessageView;
import jp.co.valvilio.recipe.e.UserSession;

public interface MypageSettingView extends MessageView {

    void showWallpaperSaved(String postValue);

    void showMypageSettingInfo(UserSession userSession);

    void showIconSaved(String postValue);
}
