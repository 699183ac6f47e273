/*
 * An Rx action that, for each emitted event, records a tap under a string resource and then opens
 * the article screen for one article id. Both values are fixed when the action is built, so each
 * instance serves one link.
 */
package jp.co.valvilio.recipe.presentation.article;

import android.content.Intent;

import jp.co.valvilio.recipe.activity.RecipeArticleActivity;

import rx.functions.Action1;

class ArticleOpenAction implements Action1<Void> {

    final RecipeArticleFragment fragment;

    final int messageResId;
    final Long articleId;

    ArticleOpenAction(RecipeArticleFragment fragment, int messageResId, Long articleId) {
        this.fragment = fragment;
        this.messageResId = messageResId;
        this.articleId = articleId;
    }

    @Override
    public void call(Void aVoid) {
        // The emitted value is ignored; only the fact that an event arrived matters.
        openArticle(aVoid);
    }

    public void openArticle(Void aVoid) {
        // The tap event is sent before the article activity starts.
        fragment.sendTapEvent(fragment.getString(messageResId));
        Intent intent = RecipeArticleActivity.createIntent(articleId);
        fragment.startActivity(intent);
    }
}
