/*
 * An Rx action that puts the easy stamp on the recipe shown by the fragment and records the tap.
 */
package jp.co.valvilio.recipe.presentation.article;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.values.StampType;

import rx.functions.Action1;

class EasyStampAction implements Action1<Void> {

    final RecipeArticleFragment fragment;

    EasyStampAction(RecipeArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Void aVoid) {
        handleEasyStamp(aVoid);
    }

    public void handleEasyStamp(Void aVoid) {
        // The stamp request runs first, and the tap event is sent after it.
        fragment.stampRecipe(StampType.easy);
        fragment.sendTapEvent(fragment.getString(R.string.sc_recipe_easystamp_tap));
    }
}
