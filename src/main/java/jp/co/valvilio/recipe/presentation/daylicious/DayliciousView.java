/*
 * Screen contract for the daylicious list; the loading and error toast methods that the
 * presenter's callbacks use come from MessageView.
 */
package jp.co.valvilio.recipe.presentation.daylicious;

import java.util.List;

import jp.co.valvilio.recipe.domain.entity.DayliciousListItem;
import jp.co.valvilio.recipe.presentation.popularpresenter.common.MessageView;

public interface DayliciousView extends MessageView {

    void showDayliciousList(List<DayliciousListItem> items);

    void onLoadFinished();

}
