/*
 * Loads pages of received reports and reads and stores the report status and sort setting. Loading
 * runs on the io scheduler, with results observed on the main thread and handled by
 * ReceivedReportObserver; reading the setting blocks and zips the stored status and sort into one
 * ReceivedReportSetting.
 */
package jp.co.valvilio.recipe.presentation.receivedreport;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.logic.report.ReportLogic;
import jp.co.valvilio.recipe.infrastructure.net.RecipePrvApi;

import android.util.Log;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReceivedReportPresenter {
    static final String logTag = ReceivedReportPresenter.class.getSimpleName();
    ReceivedReportView view;
    ReportLogic reportLogic;

    public ReceivedReportPresenter(ReceivedReportView view) {
        reportLogic = new ReportLogic();
        this.view = view;
    }

    public Subscription loadReceivedReport(int page,
                                           RecipePrvApi.ReportStatus status,
                                           RecipePrvApi.ReportSort sort) {
        // Only page 1 shows the loading indicator, so page 2 loads without one; the observer still
        // calls hideLoading on completion or error for every page.
        if (page == 1) {
            view.showLoading(R.string.Mes0001);
        }
        return reportLogic.getReceivedReport(page, status, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReceivedReportObserver(this));
    }

    public ReceivedReportSetting getReportSetting() {
        // Blocks the calling thread; zip pairs one status with one sort, and single() throws
        // unless exactly one pair results.
        return (ReceivedReportSetting) Observable
                .zip(reportLogic.getReceivedReportStatus(),
                        reportLogic.getReceivedReportSort(),
                        new ReportSettingZipFunc(this))
                .toBlocking().single();
    }

    public Subscription saveReportSetting(RecipePrvApi.ReportStatus status,
                                          RecipePrvApi.ReportSort sort) {
        // The result is ignored and a failure is only logged, so the caller is told of neither
        // outcome.
        return reportLogic
                .saveReceivedReportSetting(status, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.w(logTag, "saveReportSetting failed", e);
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                });
    }
}
