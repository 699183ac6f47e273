/*
 * Plain holder pairing a report status with a sort order, as built by ReportSettingZipFunc.
 */
package jp.co.valvilio.recipe.presentation.receivedreport;

import jp.co.valvilio.recipe.infrastructure.net.RecipePrvApi;

public class ReceivedReportSetting {
    public RecipePrvApi.ReportStatus status;
    public RecipePrvApi.ReportSort sort;
}
