/*
 * WebViewClient bound to the notification web view activity; it keeps the activity and overrides
 * no methods.
 */
package jp.co.valvilio.recipe.activity;

import android.webkit.WebViewClient;

/**
 * WebViewClient(通知WebView紐付け)
 */
class NotificationWebViewClient extends WebViewClient
{
    final NotificationWebViewActivity activity;

    NotificationWebViewClient(NotificationWebViewActivity activity)
    {
        this.activity = activity;
    }
}
