/*
 * WebViewClient for the request screen that returns false for every URL, so the WebView itself
 * loads each link instead of handing it to another app.
 */
package jp.co.valvilio.recipe.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class RequestWebViewClient extends WebViewClient {
    final RequestActivity activity;

    RequestWebViewClient(RequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // NOP
        return false;
    }
}
