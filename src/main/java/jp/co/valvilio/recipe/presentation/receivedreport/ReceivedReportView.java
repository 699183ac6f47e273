/*
 * View contract for the received report screen; loading and toast methods come from MessageView.
 */
package jp.co.valvilio.recipe.presentation.receivedreport;

import java.util.List;

import jp.co.valvilio.recipe.domain.entity.ReceivedReportItem;
import jp.co.valvilio.recipe.presentation.popularpresenter.common.MessageView;

public interface ReceivedReportView extends MessageView {
    void showReceivedReportList(List<ReceivedReportItem> result);
}
