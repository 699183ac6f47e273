/*
 * Shows a news page in a WebView, using the URL and title that NewsListActivity puts in the URL
 * and TITLE extras.
 */
package jp.co.valvilio.recipe.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.AnalyticsTracker;

@Deprecated
public class NewsListWebActivity extends BaseActivity2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webactivity);

        // Default for a launch without extras: the host from the recipe.host system property, or
        // its fallback, with /recipeinfo/ appended.
        String urlString = System.getProperty("recipe.host", "https://blog.example") + "/recipeinfo/";
        String titleString = "";

        Bundle extras = getIntent().getExtras();
        // Any extras replace both defaults, so a sender must include URL whenever it sends extras.
        if (extras != null) {
            urlString = (String) extras.getCharSequence("URL");
            titleString = (String) extras.getCharSequence("TITLE");
        }

        WebView web = (WebView) findViewById(R.id.webview);
        web.loadUrl(urlString);
        web.setWebViewClient(new NewsListWebViewClient(this));
        web.getSettings().setJavaScriptEnabled(true);
        web.requestFocus(View.FOCUS_DOWN);

        // 画面開始のタグ送信
        setTrackingInfo(getString(R.string.sc_CH_OTHER), AnalyticsTracker.joinWithColon(getString(R.string.sc_PN_NOTICE_DETAIL)));
    }
}
