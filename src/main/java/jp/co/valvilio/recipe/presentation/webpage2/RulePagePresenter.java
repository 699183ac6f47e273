/*
 * Loads the guideline HTML for the rules screen. The fetch runs on the IO scheduler and the result
 * is delivered on the main thread to RulePageSubscriber. The Subscription is returned so the
 * caller can unsubscribe when the screen goes away.
 */
package jp.co.valvilio.recipe.presentation.webpage2;

import jp.co.valvilio.recipe.domain.logic.web.WebPageLogic;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RulePagePresenter {
    /**
     * Package-visible so RulePageSubscriber can call back into the view.
     */
    RulePageView view;
    private WebPageLogic webPageLogic;
    static final String TAG = RulePagePresenter.class.getSimpleName();


    public RulePagePresenter(RulePageView view) {
        this.view = view;
        webPageLogic = new WebPageLogic();
    }

    public Subscription loadRulePage() {
        return webPageLogic.getGuideLineHtml()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RulePageSubscriber(this));
    }
}
