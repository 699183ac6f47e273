/*
 * Holds the guideline activity but overrides nothing, so default WebViewClient behavior applies.
 */
package jp.co.valvilio.recipe.activity;

import android.webkit.WebViewClient;

class GuideLineWebViewClient extends WebViewClient {

    final GuideLineActivity activity;

    GuideLineWebViewClient(GuideLineActivity activity) {
        this.activity = activity;
    }
}
