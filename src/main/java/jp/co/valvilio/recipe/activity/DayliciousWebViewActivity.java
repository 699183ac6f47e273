/*
 * Loads one URL's HTML through WebPagePresenter using the WebView's user agent. Once showHtml
 * receives the HTML, it renders it with JavaScript and zoom enabled. The back key walks the
 * WebView's history before leaving the screen, and onDestroy cancels the load subscription.
 */
package jp.co.valvilio.recipe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.presentation.webpage.WebPagePresenter;
import jp.co.valvilio.recipe.presentation.webpage.WebPageView;

import rx.subscriptions.CompositeSubscription;

/**
 * Web表示
 */
@Deprecated
public class DayliciousWebViewActivity extends BaseActivity2 implements WebPageView {

    private static final String TAG = DayliciousWebViewActivity.class.getSimpleName();

    // UIコンポーネント
    private WebView  webView;

    // その他
    private String url;

    private CompositeSubscription subscriptions = new CompositeSubscription();

    public static Intent createIntent(String url) {
        Intent intent = new Intent(AnalyticsApplication.getAppContext(), DayliciousWebViewActivity.class);
        intent.putExtra("urlKey", url);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_recipe_web_view);

        Bundle extras = getIntent().getExtras();
        // Without extras the screen closes before the WebView or presenter is set up.
        if (extras == null) {
            finish();
            return;
        }

        webView = (WebView) findViewById(R.id.webview);

        url = extras.getString("urlKey");

        WebPagePresenter presenter = new WebPagePresenter(this);

        subscriptions.add(presenter.loadWebPage(url, webView.getSettings().getUserAgentString()));

        // SiteCatalyst用データ設定
        setTrackingInfo(getString(R.string.sc_CH_DAYLICIOUS), getString(R.string.sc_PN_DAYLICIOUS_WEB));
    }

    @Override
    protected void onDestroy() {
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back pops the WebView history while it has entries; only when none remain does the key
        // reach the activity and close it.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showHtml(String html) {
        // The page URL serves both as the base URL, for resolving relative links, and as the
        // history URL of the loaded entry.
        webView.loadDataWithBaseURL(url, html, "text/html", "UTF-8", url);
        webView.setWebViewClient(new DayliciousWebViewClient(this));

        // pinch, zoom
        webView.getSettings().setBuiltInZoomControls(true);
        // JavaScript is always on here, unlike CommonWebViewActivity, where the caller decides.
        webView.getSettings().setJavaScriptEnabled(true);

    }

}
