/*
 * Displays one web page whose URL, title and tracking values, plus its JavaScript and
 * bottom-navigation flags, arrive as intent extras. onCreate checks the extras, then asks
 * WebPagePresenter to fetch the page using the WebView's own user agent. The fetched HTML comes
 * back through showHtml, which renders it. A non-empty title shows a header whose back button
 * closes the screen; that click subscription sits in the same CompositeSubscription that onDestroy
 * cancels.
 */
package jp.co.valvilio.recipe.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.presentation.webpage.WebPagePresenter;
import jp.co.valvilio.recipe.presentation.webpage.WebPageView;

import rx.subscriptions.CompositeSubscription;

@SuppressLint("SetJavaScriptEnabled")
public class CommonWebViewActivity extends BaseActivity2 implements WebPageView {

    // UIコンポーネント
    private WebView webView;

    // その他
    private String  url;
    private boolean javaScriptEnabled;

    private CompositeSubscription subscriptions = new CompositeSubscription();

    public static Intent createIntent(String url, boolean shouldShowBottomNavigation, boolean isEnableJavaScript, String sitecatalystCh, String sitecatalystPn, String title) {
        Intent intent = new Intent(AnalyticsApplication.getAppContext(), CommonWebViewActivity.class);
        intent.putExtra("Url", url);
        intent.putExtra("ShouldShowBottomNavigation", shouldShowBottomNavigation);
        intent.putExtra("IsEnableJavaScript", isEnableJavaScript);
        intent.putExtra("SitecatalystCh", sitecatalystCh);
        intent.putExtra("SitecatalystPn", sitecatalystPn);
        intent.putExtra("Title", title);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_common_web_view);

        webView = (WebView) findViewById(R.id.webview);
        Bundle extras = getIntent().getExtras();
        // Without extras there is no URL, so the screen closes before anything loads.
        if (extras == null) {
            finish();
            return;
        }
        url              = extras.getString("Url");
        javaScriptEnabled = extras.getBoolean("IsEnableJavaScript");

        // getBoolean returns false for an absent key, so the bottom navigation part is hidden
        // unless the caller asked for it.
        Boolean shouldShowBottomNavigation = extras.getBoolean("ShouldShowBottomNavigation");
        String sitecatalystCh = extras.getString("SitecatalystCh");
        String sitecatalystPn = extras.getString("SitecatalystPn");

        // A null or empty URL also closes the screen; the presenter is created only after this
        // check.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }

        WebPagePresenter presenter = new WebPagePresenter(this);

        if (!shouldShowBottomNavigation) {
            View viewToHidePartOfBottomNavigation = findViewById(R.id.navigation_tool_bar_holder);
            viewToHidePartOfBottomNavigation.setVisibility(View.GONE);
        }

        subscriptions.add(presenter.loadWebPage(url, webView.getSettings().getUserAgentString()));

        // SiteCatalyst用データ設定
        if (!TextUtils.isEmpty(sitecatalystCh) && !TextUtils.isEmpty(sitecatalystPn)) {
            // Reached only when both the channel and the page name are non-empty.
            setTrackingInfo(sitecatalystCh, sitecatalystPn);
        }

        String title = extras.getString("Title");
        // With no title the whole header is hidden and no back-button subscription is made.
        if (TextUtils.isEmpty(title)) {

            View headerHolder = findViewById(R.id.edit_recipe_header);
            headerHolder.setVisibility(View.GONE);

        } else {

            TextView headerTitle = (TextView) findViewById(R.id.recipe_edit_header);
            headerTitle.setText(title);

            ImageView backButton = (ImageView) findViewById(R.id.recipe_edit_back_button);
            subscriptions.add(RxView.clicks(backButton).subscribe(new FinishCommonWebViewAction(this)));
        }
    }

    @Override
    protected void onDestroy() {
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void showHtml(String html) {
        // The page URL is the base, so relative links and resources resolve against it; no history
        // URL is given.
        webView.loadDataWithBaseURL(url, html, "text/html", "UTF-8", null);
        webView.setWebViewClient(new CommonWebViewClient(this));

        // pinch, zoom
        webView.getSettings().setBuiltInZoomControls(true);
        // JavaScript follows the caller's flag as read in onCreate.
        webView.getSettings().setJavaScriptEnabled(javaScriptEnabled);
    }

}
