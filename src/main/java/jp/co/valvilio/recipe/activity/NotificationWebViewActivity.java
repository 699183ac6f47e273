/*
 * Shows the web page behind a notification URL. createIntent stores the URL under the "Url" extra.
 * onCreate closes the screen at once when the extra is missing or empty; otherwise it asks
 * WebPagePresenter to fetch the page with the WebView's own user-agent string. The presenter hands
 * the HTML back through showHtml, which loads it with the original URL as the base. The fetch
 * subscription is released in onDestroy.
 */
package jp.co.valvilio.recipe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.presentation.webpage.WebPagePresenter;
import jp.co.valvilio.recipe.presentation.webpage.WebPageView;

import rx.subscriptions.CompositeSubscription;

/**
 * 通知から遷移する先のWEBページを表示するActivity.
 */
@Deprecated
public class NotificationWebViewActivity extends BaseActivity2 implements WebPageView {
    private WebView webView;
    private CompositeSubscription subscriptions;
    private String url;

    /**
     * Constructor.
     */
    public NotificationWebViewActivity() {
        this.subscriptions = new CompositeSubscription();
    }

    /**
     * NotificationWebView画面の生成.
     *
     * @param url NotificationWebView画面のロードするURL
     * @return Intent
     */
    public static Intent createIntent(String url) {
        Intent intent = new Intent(AnalyticsApplication.getAppContext(), NotificationWebViewActivity.class);
        intent.putExtra("Url", url);
        return intent;
    }

    // ========================================================================
    // Override from Activity
    // ========================================================================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // UIを設定
        setContentView(R.layout.layout_recipe_web_view);

        // webview
        webView = (WebView) findViewById(R.id.webview);

        // 引数を取得
        Bundle extras = getIntent().getExtras();
        if (null == extras) {
            finish();
        } else {

            // URLを取得
            this.url = extras.getString("Url");
            if (TextUtils.isEmpty(this.url)) {
                finish();
            } else {
                // webページを読み込む
                WebPagePresenter presenter = new WebPagePresenter(this);
                // Passing the WebView's user-agent string makes the presenter's request identify
                // itself like the WebView would.
                this.subscriptions.add(presenter.loadWebPage(this.url, this.webView.getSettings().getUserAgentString()));
            }
        }
    }

    // ========================================================================
    // Override from Activity
    // ========================================================================

    @Override
    protected void onDestroy() {
        this.subscriptions.unsubscribe();
        super.onDestroy();
    }

    // ========================================================================
    // Override from WebPageView
    // ========================================================================

    @Override
    public void showHtml(String content) {
        // Using the original URL as the base lets relative links and resources inside the fetched
        // HTML resolve against it. The client, zoom controls and JavaScript are configured right
        // after the load call, in the same method.
        webView.loadDataWithBaseURL(this.url, content, "text/html", "UTF-8", null);
        webView.setWebViewClient(new NotificationWebViewClient(this));
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
    }
}
