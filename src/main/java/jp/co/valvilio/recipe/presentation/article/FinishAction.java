package jp.co.valvilio.recipe.presentation.article;

import rx.functions.Action1;

class FinishAction implements Action1<Void> {

    final RecipeArticleFragment fragment;

    FinishAction(RecipeArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Void aVoid) {
        finishScreen(aVoid);
    }

    public void finishScreen(Void aVoid) {
        // Finishes the host held in activity, not just this fragment.
        fragment.activity.finish();
    }
}
