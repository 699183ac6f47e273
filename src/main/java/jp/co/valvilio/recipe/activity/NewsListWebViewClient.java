/*
 * WebViewClient bound to the news list web activity; it overrides no WebViewClient methods.
 */
package jp.co.valvilio.recipe.activity;

import android.webkit.WebViewClient;

/**
 * WebViewClient(お知らせリスト紐付け)
 */
class NewsListWebViewClient extends WebViewClient
{
    final NewsListWebActivity activity;

    NewsListWebViewClient(NewsListWebActivity activity)
    {
        this.activity = activity;
    }

}
