/*
 * Shows the report posting guidelines by loading a fixed page straight into a WebView with
 * JavaScript on, sets tracking info for the screen, and tears the WebView down when the activity
 * is destroyed.
 */
package jp.co.valvilio.recipe.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.AnalyticsTracker;

/**
 * レポート投稿 ガイドライン遷移用の画面
 */
@Deprecated
public class PostingGuideLineActivity extends BaseActivity2 {
  @SuppressWarnings("UnusedDeclaration")
  private static final String TAG = PostingGuideLineActivity.class.getSimpleName();

  @SuppressLint("SetJavaScriptEnabled")
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.layout_posting_guide_line);

    // WebViewをとりだして
    WebView wv = (WebView) findViewById(R.id.requestWebView);
    // The client is set before loadUrl so its callbacks already apply to this first load.
    wv.setWebViewClient(new PostingGuideWebViewClient(this));

    WebSettings settings = wv.getSettings();
    settings.setJavaScriptEnabled(true);

    // ガイドラインを表示させる
    wv.loadUrl("https://recipe.example/terms/index_05.html");

    setTrackingInfo(getString(R.string.sc_CH_REPORT),
        AnalyticsTracker.joinWithColon(getString(R.string.sc_PN_POST_REPORT_GUIDELINE)));
  }

  @Override
  protected void onDestroy() {
    // The view is found again by id rather than kept in a field; the null check covers a layout
    // without it.
    WebView webView = (WebView) findViewById(R.id.requestWebView);
    if (webView != null) {
      webView.stopLoading();

      // The WebView is stopped and detached from its parent before destroy(), and its clients and
      // context-menu registration are dropped first so nothing calls back into this activity
      // afterwards.
      ViewGroup parent = (ViewGroup) webView.getParent();
      if (parent != null) {
        parent.removeView(webView);
      }

      webView.setWebViewClient(null);
      webView.setWebChromeClient(null);

      unregisterForContextMenu(webView);

      webView.destroy();
    }
    super.onDestroy();
  }
}
