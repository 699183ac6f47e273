/*
 * A WebViewClient that overrides no callback, so pages load with the default handling; it only
 * keeps the activity passed to its constructor.
 */
package jp.co.valvilio.recipe.activity;

import android.webkit.WebViewClient;

class DayliciousWebViewClient extends WebViewClient {
    final DayliciousWebViewActivity activity;

    /**
     * コンストラクタです。
     *
     * @param dayliciousWebViewActivity activity
     */
    DayliciousWebViewClient(DayliciousWebViewActivity dayliciousWebViewActivity) {
        activity = dayliciousWebViewActivity;
    }
}
