/*
 * WebViewClient that keeps a reference to the terms activity but overrides none of the default
 * behavior.
 */
package jp.co.valvilio.recipe.activity;

import android.webkit.WebViewClient;

class TermsWebViewClient extends WebViewClient {
    final TermsActivity activity;

    TermsWebViewClient(TermsActivity activity) {
        this.activity = activity;
    }
}
