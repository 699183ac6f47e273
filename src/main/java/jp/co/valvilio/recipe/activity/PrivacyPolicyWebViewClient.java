/*
 * WebViewClient holding the privacy policy activity; it adds no overrides, so default
 * WebViewClient behavior applies.
 */
package jp.co.valvilio.recipe.activity;

import android.webkit.WebViewClient;

/**
 * WebViewClient(プライバシーポリシー紐付け)
 */
class PrivacyPolicyWebViewClient extends WebViewClient
{
    final PrivacyPolicyActivity activity;

    PrivacyPolicyWebViewClient(PrivacyPolicyActivity activity)
    {
        this.activity = activity;
    }

}
