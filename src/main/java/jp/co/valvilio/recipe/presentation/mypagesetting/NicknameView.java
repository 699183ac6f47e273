/*
 * Contract for the nickname screen, which is told which nickname was saved.
 */
package jp.co.valvilio.recipe.presentation.mypagesetting;

import jp.co.valvilio.recipe.presentation.popularpresenter.common.MessageView;

public interface NicknameView extends MessageView {

    void showNicknameSaved(String savedNickname);
}
