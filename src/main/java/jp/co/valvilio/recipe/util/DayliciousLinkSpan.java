/*
 * Click span for inline article links: a URL carrying a news article id opens the in-app detail
 * screen, any other opens the web view screen.
 */
package jp.co.valvilio.recipe.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import jp.co.valvilio.recipe.activity.DayliciousDetailActivity;
import jp.co.valvilio.recipe.activity.DayliciousWebViewActivity;

final class DayliciousLinkSpan extends ClickableSpan {

    /**
     * Holds {text, url} as captured by extractLinkSpans; only the url at index 1 is read.
     */
    final String[] linkParts;
    final Context context;

    DayliciousLinkSpan(String[] linkParts, Context context) {
        this.linkParts = linkParts;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        String link = linkParts[1];
        String articleId = ArticleTextBuilder.extractArticleId(link);
        if (articleId != null) {
            Intent intent = DayliciousDetailActivity.createIntent(articleId);
            context.startActivity(intent);
        } else {
            Intent intent = DayliciousWebViewActivity.createIntent(linkParts[1]);
            context.startActivity(intent);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Skips the super call, so the default link color and underline are not applied and the
        // text keeps the color from its TextAppearanceSpan.
        ds.setUnderlineText(false);
    }
}
