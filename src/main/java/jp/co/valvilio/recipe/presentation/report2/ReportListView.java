/*
 * Adds two calls to MessageView's loading and toast calls: removing a row after a successful
 * delete, and signalling that loading has finished.
 */
package jp.co.valvilio.recipe.presentation.report2;

import jp.co.valvilio.recipe.infrastructure.entity.net.ReportListEntity;
import jp.co.valvilio.recipe.presentation.popularpresenter.common.MessageView;

public interface ReportListView extends MessageView {
    /** Called with each loaded report list. */
    void showReportList(final ReportListEntity reportList);

    void removeReportAt(int position);

    void onReportsLoaded();

}
