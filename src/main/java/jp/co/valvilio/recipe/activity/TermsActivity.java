/*
 * Shows the terms page: WebPagePresenter fetches the HTML using the WebView's own user agent and
 * passes it back through showHtml, and analytics tracking is set when the activity is created. The
 * host comes from the recipe.host system property, with a built-in default.
 */
package jp.co.valvilio.recipe.activity;

import android.os.Bundle;
import android.webkit.WebView;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.AnalyticsTracker;
import jp.co.valvilio.recipe.presentation.webpage.WebPagePresenter;
import jp.co.valvilio.recipe.presentation.webpage.WebPageView;

import rx.subscriptions.CompositeSubscription;

@Deprecated
public class TermsActivity extends BaseActivity2 implements WebPageView {

    private final static String TAG = PrivacyPolicyActivity.class.getSimpleName();

    private WebView webView;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_recipe_web_view);

        webView = (WebView) findViewById(R.id.webview);

        WebPagePresenter presenter = new WebPagePresenter(this);
        String url = System.getProperty("recipe.host", "https://recipe.example") + "/terms/";
        // The subscription is kept so that onDestroy can cancel the page load if the activity
        // closes before it finishes.
        subscriptions.add(presenter.loadWebPage(url, webView.getSettings().getUserAgentString()));

        // 計測情報をセットします
        String channel = getString(R.string.sc_CH_OTHER);
        String pageName = AnalyticsTracker.joinWithColon(getString(R.string.sc_PN_TERMS));
        setTrackingInfo(channel, pageName);
    }

    @Override
    protected void onDestroy() {
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void showHtml(String html) {
        // Loads the fetched HTML with the terms URL as the base, so relative links and resources
        // in the page resolve against that host.
        webView.loadDataWithBaseURL(System.getProperty("recipe.host", "https://recipe.example") + "/terms/", html, "text/html", "UTF-8", null);

        webView.setWebViewClient(new TermsWebViewClient(this));
        // ズーム利用可能にする
        webView.getSettings().setBuiltInZoomControls(true);
    }

}
