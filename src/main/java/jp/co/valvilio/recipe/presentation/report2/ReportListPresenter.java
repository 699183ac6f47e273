/*
 * Links the sent-report list screen to a TsukurepoListLogic built from the caller's access token.
 * Loads and deletes run on the io scheduler and reach the view on the main thread. The
 * approve-or-unapproved filter is stored as a boolean.
 */
package jp.co.valvilio.recipe.presentation.report2;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.logic.tsukuReportList.TsukurepoListLogic;
import jp.co.valvilio.recipe.infrastructure.entity.net.AccessTokenEntity;
import jp.co.valvilio.recipe.infrastructure.net.RecipePrvApi;
import jp.co.valvilio.recipe.infrastructure.net.RecipePrvApi.ReportStatus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReportListPresenter {
    private static final String TAG = ReportListPresenter.class.getSimpleName();

    ReportListView view;

    private TsukurepoListLogic tsukurepoListLogic;

    public ReportListPresenter(ReportListView view, AccessTokenEntity accessTokenEntity) {
        this.view = view;
        tsukurepoListLogic = new TsukurepoListLogic(accessTokenEntity);
    }

    public Subscription loadMyReports(Integer reportId, RecipePrvApi.ReportStatus status) {
        return tsukurepoListLogic.getMySendReport(reportId, status)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ReportListObserver(this));
    }

    public Subscription deleteReport(Long reportId, int position) {
        // Shown before subscribing so the indicator is up before any result arrives.
        // DeleteReportObserver hides it on both completion and error.
        view.showLoading(R.string.Mes0003);
        return tsukurepoListLogic.deleteMySendReport(reportId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DeleteReportObserver(this, position));
    }

    public ReportStatus loadFilterStatus() {
        // Blocks the calling thread until the stored flag is read: true maps to approve and false
        // to unapproved. single() throws if the stream emits no value or more than one.
        return tsukurepoListLogic.getTsukurepoFilterParam().toBlocking().single() ? ReportStatus.approve : ReportStatus.unapproved;
    }

    public Subscription saveFilterStatus(ReportStatus status) {
        // Stores true only for approve, so every other status saves false, matching the mapping in
        // loadFilterStatus.
        return tsukurepoListLogic.setTsukurepoFilterParam(status == ReportStatus.approve)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe();
    }

}
