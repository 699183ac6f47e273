/*
 * Loads one daylicious detail and its ranking list, each on the io scheduler, with results
 * delivered on the main thread to its own observer. The detail id is fixed at construction, while
 * loadRankingList takes its own id, so the two calls can target different entries.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.daylicious;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.logic.daylicious.DayliciousLogic;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * デイリシャス詳細
 */
public class DayliciousPresenter {
    static final String tag = DayliciousPresenter.class.getSimpleName();

    DayliciousView view;

    private DayliciousLogic logic;
    private Long dayliciousId;

    public DayliciousPresenter(DayliciousView view, Long dayliciousId) {
        this.view = view;

        this.logic = new DayliciousLogic();
        this.dayliciousId = dayliciousId;
    }

    public Subscription loadDetail() {
       // Shown synchronously before subscribing; DayliciousDetailObserver hides it on completion.
       view.showLoading(R.string.Mes0001);

        return logic.getDayliciousDetail(dayliciousId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DayliciousDetailObserver(this));
    }

    public Subscription loadRankingList(Long dayliciousId) {
        // No loading dialog is shown here, and a failure is only logged by
        // DayliciousRankingObserver.
        return logic.getDayliciousRankingList(dayliciousId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DayliciousRankingObserver(this));
    }
}
