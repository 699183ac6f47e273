/*
 * Shows the point rules page: onCreate asks WebPagePresenter to fetch its HTML with the WebView's
 * own user agent, and the presenter hands the HTML back through showHtml, which renders it in the
 * WebView. The host comes from the recipe.host system property, with a built-in fallback when it
 * is unset.
 */
package jp.co.valvilio.recipe.activity;

import android.os.Bundle;
import android.webkit.WebView;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.presentation.webpage.WebPagePresenter;
import jp.co.valvilio.recipe.presentation.webpage.WebPageView;

import rx.subscriptions.CompositeSubscription;

/**
 * ポイント規約画面
 */
@Deprecated
public class PointRuleActivity extends BaseActivity2 implements WebPageView {
  private CompositeSubscription compositeSubscription = new CompositeSubscription();

  private WebView webView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.layout_recipe_web_view);

    webView = (WebView) findViewById(R.id.webview);

    // ポイント規約取得
    WebPagePresenter presenter = new WebPagePresenter(this);
    // The fetch subscription is kept so onDestroy cancels it if the screen closes before the page
    // arrives.
    compositeSubscription.add(
      presenter.loadWebPage(
        System.getProperty("recipe.host", "https://recipe.example") + "/rules/point.html",
        webView.getSettings().getUserAgentString()
      )
    );
  }

  @Override
  protected void onDestroy() {
    compositeSubscription.unsubscribe();

    super.onDestroy();
  }

  @Override
  public void showHtml(String htmlData) {
    // Built the same way as the fetched URL so relative links and resources in the HTML resolve
    // against the page's own location.
    String baseUrl = System.getProperty("recipe.host", "https://recipe.example") + "/rules/point.html";

    webView.loadDataWithBaseURL(baseUrl, htmlData, "text/html", "UTF-8", null);
    webView.setWebViewClient(new PointRuleWebViewClient(this));
    webView.getSettings().setBuiltInZoomControls(true);
    webView.getSettings().setJavaScriptEnabled(true);
  }
}
