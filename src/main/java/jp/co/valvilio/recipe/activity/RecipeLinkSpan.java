/*
 * Clickable span over one recipe id found by linkifyRecipeIds. Tapping it opens that recipe's
 * article screen, and it draws the text in the given color resource without an underline.
 */
package jp.co.valvilio.recipe.activity;

import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class RecipeLinkSpan extends ClickableSpan {
    final BaseActivity2 activity;
    final int colorRes;
    final String articleId;

    RecipeLinkSpan(BaseActivity2 activity, String articleId, int colorRes) {
        this.activity = activity;
        this.articleId = articleId;
        this.colorRes = colorRes;
    }

    @Override
    public void onClick(View widget) {
        // Long.valueOf throws on text that is not a number, so the id regex must match only digit
        // runs that fit in a long.
        this.activity.startActivity(RecipeArticleActivity.createIntent(Long.valueOf(articleId)));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ContextCompat.getColor(this.activity.getApplicationContext(), this.colorRes));
        ds.setUnderlineText(false);
    }
}
