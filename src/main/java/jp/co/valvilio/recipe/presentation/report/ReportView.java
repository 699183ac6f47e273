/*
 * Lets a presenter show a message chosen by string resource id, such as the report accept and
 * reject results.
 */
package jp.co.valvilio.recipe.presentation.report;

import android.support.annotation.StringRes;

import jp.co.valvilio.recipe.presentation.popularpresenter.common.MessageView;

public interface ReportView extends MessageView {
    /**
     * @param resourceId resourceId
     */
    void showMessage(@StringRes int resourceId);
}
