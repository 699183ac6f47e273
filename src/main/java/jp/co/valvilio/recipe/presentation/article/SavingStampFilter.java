/*
 * An Rx filter predicate that lets a saving-stamp event through only while the stamp is still
 * allowed.
 */
package jp.co.valvilio.recipe.presentation.article;

import rx.functions.Func1;

class SavingStampFilter implements Func1<Void,Boolean> {

    final RecipeArticleFragment fragment;

    SavingStampFilter(RecipeArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Boolean call(Void aVoid) {
        // The argument is ignored; recipeInfo is read anew on each call.
        return isStampable(aVoid);
    }

    public Boolean isStampable(Void aVoid) {
        // スタンプの条件は、 自分のレシピでないこと、スタンプ未押下であること
        return !fragment.recipeInfo.isMine && fragment.recipeInfo.stampType == null;
    }
}
