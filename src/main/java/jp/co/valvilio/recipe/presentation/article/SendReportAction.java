/*
 * An Rx action that, for each event, has the fragment's activity report the current recipe and
 * then records the tap.
 */
package jp.co.valvilio.recipe.presentation.article;

import jp.co.valvilio.recipe.R;

import rx.functions.Action1;

class SendReportAction implements Action1<Void> {

    final RecipeArticleFragment fragment;

    SendReportAction(RecipeArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Void aVoid) {
        handleSendReport(aVoid);
    }

    public void handleSendReport(Void aVoid) {
        // The report call comes first, and the tap event is sent after it.
        fragment.activity.reportRecipe(fragment.recipeInfo);
        fragment.sendTapEvent(fragment.getString(R.string.sc_recipe_sendreport_tap));
    }
}
