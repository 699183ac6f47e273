/*
 * Click span for a quote block's URL line: a URL carrying a news article id opens the in-app
 * detail screen, any other opens the web view screen.
 */
package jp.co.valvilio.recipe.util;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.activity.DayliciousDetailActivity;
import jp.co.valvilio.recipe.activity.DayliciousWebViewActivity;

final class DayliciousQuoteSpan extends ClickableSpan {

    final String url;
    final Context context;

    DayliciousQuoteSpan(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        String articleId = ArticleTextBuilder.extractArticleId(url);
        if (articleId != null) {
            Intent intent = DayliciousDetailActivity.createIntent(articleId);
            context.startActivity(intent);
        } else {
            Intent intent = DayliciousWebViewActivity.createIntent(url);
            context.startActivity(intent);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Replaces the default link look without calling super: the color comes from the basic1
        // color resource, resolved through the application context, and no underline is drawn.
        ds.setColor(ContextCompat.getColor(context.getApplicationContext(), R.color.basic1));
        ds.setUnderlineText(false);
    }

}
