/*
 * WebViewClient for the posting guideline screen that returns false for every URL, so each link
 * loads inside the same WebView.
 */
package jp.co.valvilio.recipe.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient(投稿ガイドライン紐付け)
 */
class PostingGuideWebViewClient extends WebViewClient
{
    final PostingGuideLineActivity activity;

    PostingGuideWebViewClient(PostingGuideLineActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // WebView内で読み込む
        return false;
    }
}
