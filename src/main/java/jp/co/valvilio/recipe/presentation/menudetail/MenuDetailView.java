/*
 * Contract for the menu detail screen: it receives the loaded item, or reports a load error and
 * closes.
 */
package jp.co.valvilio.recipe.presentation.menudetail;

import jp.co.valvilio.recipe.domain.entity.menu.MenuDetailItem;
import jp.co.valvilio.recipe.presentation.popularpresenter.common.MessageView;

public interface MenuDetailView extends MessageView {

    void showLoadErrorAndFinish();

    void showMenuDetail(MenuDetailItem menuDetailItem);
}
