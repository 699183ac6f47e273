/*
 * Zip combiner for getReportSetting that packs the stored report status and sort, each read from
 * its own Observable, into a new ReceivedReportSetting.
 */
package jp.co.valvilio.recipe.presentation.receivedreport;

import jp.co.valvilio.recipe.infrastructure.net.RecipePrvApi;

import rx.functions.Func2;

class ReportSettingZipFunc implements Func2 {
    final ReceivedReportPresenter presenter;

    ReportSettingZipFunc(ReceivedReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object status, Object sort) {
        return createReportSetting((RecipePrvApi.ReportStatus) status, (RecipePrvApi.ReportSort) sort);
    }

    /**
     * A new object is built on every call, so changing one result does not affect another.
     */
    public ReceivedReportSetting createReportSetting(RecipePrvApi.ReportStatus status,
                                                     RecipePrvApi.ReportSort sort) {
        ReceivedReportSetting setting = new ReceivedReportSetting();
        setting.status = status;
        setting.sort = sort;
        return setting;
    }
}
