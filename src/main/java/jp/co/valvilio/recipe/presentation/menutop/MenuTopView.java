/*
 * Contract for the menu top screen, which receives the combined theme and category DTO.
 */
package jp.co.valvilio.recipe.presentation.menutop;

import jp.co.valvilio.recipe.domain.dto.menu.MenuTopDto;
import jp.co.valvilio.recipe.presentation.popularpresenter.common.MessageView;

public interface MenuTopView extends MessageView {

    void showMenuTop(MenuTopDto menuTopDto);
}
