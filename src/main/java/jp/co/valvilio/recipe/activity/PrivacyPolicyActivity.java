/*
 * Shows the privacy policy page: onCreate requests the page HTML through WebPagePresenter using
 * the WebView's user agent and sets tracking info, and showHtml is the presenter's callback that
 * renders the returned HTML. The page URL is built from the recipe.host system property, or from a
 * fallback host when that property is unset.
 */
package jp.co.valvilio.recipe.activity;

import android.os.Bundle;
import android.webkit.WebView;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.AnalyticsTracker;
import jp.co.valvilio.recipe.presentation.webpage.WebPagePresenter;
import jp.co.valvilio.recipe.presentation.webpage.WebPageView;

import rx.subscriptions.CompositeSubscription;

/**
 * プライバシーポリシー画面
 */
@Deprecated
public class PrivacyPolicyActivity extends BaseActivity2 implements WebPageView {
  @SuppressWarnings("UnusedDeclaration")
  private static final String TAG = PrivacyPolicyActivity.class.getSimpleName();

  private CompositeSubscription compositeSubscription = new CompositeSubscription();

  private WebView webView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.layout_recipe_web_view);

    webView = (WebView) findViewById(R.id.webview);

    // プライバシーポリシー取得
    WebPagePresenter presenter = new WebPagePresenter(this);
    // Kept in compositeSubscription so onDestroy cancels a fetch still running when the screen
    // closes.
    compositeSubscription.add(
        presenter.loadWebPage(
            System.getProperty("recipe.host", "https://privacy.example") + "/app/",
            webView.getSettings().getUserAgentString()
        )
    );

    setTrackingInfo(getString(R.string.sc_CH_OTHER),
        AnalyticsTracker.joinWithColon(getString(R.string.sc_PN_PRIVACY_POLICY)));
  }

  @Override
  protected void onDestroy() {
    compositeSubscription.unsubscribe();

    super.onDestroy();
  }

  @Override
  public void showHtml(String htmlData) {
    // Rebuilt exactly as the fetched URL so relative paths in the HTML resolve against it;
    // JavaScript and zoom are switched on only after the content is handed to the WebView.
    String baseUrl = System.getProperty("recipe.host", "https://privacy.example") + "/app/";

    webView.loadDataWithBaseURL(baseUrl, htmlData, "text/html", "UTF-8", null);
    webView.setWebViewClient(new PrivacyPolicyWebViewClient(this));
    webView.getSettings().setBuiltInZoomControls(true);
    webView.getSettings().setJavaScriptEnabled(true);
  }
}
