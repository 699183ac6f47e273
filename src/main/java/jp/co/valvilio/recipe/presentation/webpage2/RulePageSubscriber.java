/*
 * Receives the guideline HTML, passes it through CommonUtils.removeBetween with the close div's
 * opening tag and "</div>", and shows the result. Errors are logged and reported to the view.
 */
package jp.co.valvilio.recipe.presentation.webpage2;

import android.util.Log;

import jp.co.valvilio.recipe.util.CommonUtils;

import rx.Observer;

class RulePageSubscriber implements Observer<String> {
    final RulePagePresenter presenter;

    RulePageSubscriber(RulePagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(String page) {
        onRulePageReceived(page);
    }

    /**
     * Left empty because each onNext has already shown its page.
     */
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.w(RulePagePresenter.TAG, "getRulePage error", e);

        presenter.view.showLoadError();
    }

    protected void onRulePageReceived(String page) {
        String rulePage = CommonUtils.removeBetween(page, "<div class=\"close\">", "</div>");
        presenter.view.showRulePage(rulePage);
    }
}
