package jp.co.valvilio.recipe.presentation.webpage;

import android.util.Log;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.util.CommonUtils;

import rx.Observer;

/**
 * The type Html subscriber.
 *
 */
class HtmlSubscriber implements Observer {
    /**
     * The Presenter.
     */
    final WebPagePresenter presenter;

    /**
     * Instantiates a new Html subscriber.
     *
     * @param p the p
     */
    HtmlSubscriber(WebPagePresenter p) {
        this.presenter = p;
    }

    @Override
    public void onCompleted() {
        // do nothing
    }

    @Override
    public void onError(Throwable e) {
        // The failure is logged under the presenter's tag, then the view is asked to remove its
        // item with the network error resource.
        Log.w(WebPagePresenter.TAG, "getWebPage error", e);
        presenter.view.showErrorToast(R.string.network_err);
    }

    @Override
    public void onNext(Object o) {
        handleHtml((String) o);
    }

    /**
     * Handle html.
     *
     * @param html the html
     */
    public void handleHtml(String html) {
        // Cuts out the region between the close div and its end tag before display. The exact
        // bounds follow CommonUtils.removeBetween.
        String selectedHtml =
                CommonUtils.removeBetween(html, "<div class=\"close\">", "</div>");
        presenter.view.showHtml(selectedHtml);
    }
}
