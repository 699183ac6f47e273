/*
 * WebViewClient holding the point rule activity; it overrides no methods.
 */
package jp.co.valvilio.recipe.activity;

import android.webkit.WebViewClient;

class PointRuleWebViewClient extends WebViewClient
{
    final PointRuleActivity activity;

    PointRuleWebViewClient(PointRuleActivity activity)
    {
        this.activity = activity;
    }
}
