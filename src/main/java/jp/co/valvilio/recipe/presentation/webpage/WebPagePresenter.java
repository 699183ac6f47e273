package jp.co.valvilio.recipe.presentation.webpage;

import jp.co.valvilio.recipe.domain.logic.web.WebPageLogic;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fetches a page's HTML off the main thread and hands it to WebPageView. The selector is passed to
 * WebPageLogic unchanged.
 */
public class WebPagePresenter {
    /**
     * Tag name.
     */
    static final String TAG = WebPagePresenter.class.getSimpleName();
    /**
     * Web page view.
     */
    WebPageView view;
    /**
     * Web page logic.
     */
    private WebPageLogic webPageLogic;

    /**
     * Constructor.
     *
     * @param view view
     */
    public WebPagePresenter(WebPageView view) {
        this.view = view;
        this.webPageLogic = new WebPageLogic();
    }

    /**
     * Load the web page.
     *
     * @param url      url
     * @param selector selector
     * @return subscription
     */
    public Subscription loadWebPage(String url, String selector) {
        // The subscriber updates the view directly, so results must be observed on the main
        // thread.
        return webPageLogic.getHtml(url, selector)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HtmlSubscriber(this));
    }
}
