/*
 * WebViewClient with default behavior that keeps a reference to its owning CommonWebViewActivity.
 */
package jp.co.valvilio.recipe.activity;

import android.webkit.WebViewClient;

class CommonWebViewClient extends WebViewClient {
    final CommonWebViewActivity activity;
    CommonWebViewClient(CommonWebViewActivity activity) {
        super();
        this.activity = activity;
    }
}
