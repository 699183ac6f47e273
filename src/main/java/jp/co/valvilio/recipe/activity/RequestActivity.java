/*
 * Shows a web inquiry form in a WebView with JavaScript enabled and tears the WebView down when
 * the screen is destroyed.
 */
package jp.co.valvilio.recipe.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.AnalyticsTracker;

/**
 * Webお問い合わせ画面
 */
@Deprecated
public class RequestActivity extends BaseActivity2 {
    private static final String TAG = RequestActivity.class.getSimpleName();

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_request);

        WebView webView = (WebView) findViewById(R.id.requestWebView);
        // The client receives this activity, so page navigation events can act on the screen.
        webView.setWebViewClient(new RequestWebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);

        // The host comes from the system property "recipe.host", falling back to a default, and
        // "/app/ask" is appended to it.
        webView.loadUrl(System.getProperty("recipe.host", "https://faq.example") + "/app/ask");

        setTrackingInfo(getString(R.string.sc_CH_OTHER), AnalyticsTracker.joinWithColon(getString(R.string.sc_PN_WEB_INQUIRY)));

    }

    @Override
    protected void onDestroy() {
        // Webview終了処理
        WebView webView = (WebView) findViewById(R.id.requestWebView);
        // findViewById can return null, so teardown is skipped when the view is absent.
        if (webView != null) {
            webView.stopLoading();

            // The WebView is detached from its parent and its clients are cleared before destroy
            // is called.
            ViewGroup parentView = (ViewGroup) webView.getParent();
            if (parentView != null) {
                parentView.removeView(webView);
            }

            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            unregisterForContextMenu(webView);
            webView.destroy();
        }
        // The superclass teardown runs last, after the WebView has been destroyed.
        super.onDestroy();
    }
}
