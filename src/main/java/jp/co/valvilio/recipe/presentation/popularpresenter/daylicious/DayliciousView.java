/*
 * Screen side of DayliciousPresenter, fed on the main thread: the detail and the ranking list
 * arrive separately, and showLoadErrorAndFinish is called only for a failed detail load.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.daylicious;

import java.util.List;

import jp.co.valvilio.recipe.domain.entity.DayliciousDetailItem;
import jp.co.valvilio.recipe.domain.entity.DayliciousListItem;
import jp.co.valvilio.recipe.presentation.popularpresenter.common.MessageView;

/**
 * Detail and Ranking list of Daylicious.
 */
public interface DayliciousView extends MessageView {
    void showDetailItem(DayliciousDetailItem detailItem);
    void showRankingItems(List<DayliciousListItem> rankingItems);

    void showLoadErrorAndFinish();
}
