/*
 * Second step of a tag change. Given the Boolean from editFavoriteRecipeTag, it either chains the
 * deletion of the old tag link or passes the result on unchanged.
 */
package jp.co.valvilio.recipe.presentation.favoriterecipe;

import rx.Observable;
import rx.functions.Func1;

class FavoriteTagDeleteFunc implements Func1 {

    final FavoriteRecipeTagPresenter presenter;

    final Integer tagId;

    final Long recipeId;

    FavoriteTagDeleteFunc(FavoriteRecipeTagPresenter presenter, Integer tagId, Long recipeId) {
        this.presenter = presenter;
        this.tagId = tagId;
        this.recipeId = recipeId;
    }

    @Override
    public Object call(Object o) {
        return deleteTagIfChecked((Boolean) o);
    }

    public Observable<Boolean> deleteTagIfChecked(Boolean isEditSuccess) {
        // Deletion needs a successful edit and an old tag id; for example, (false, 3) and (true,
        // null) both emit the input Boolean as is.
        if (isEditSuccess && tagId != null) {
            return presenter.favoriteRecipeLogic.deleteFavoriteRecipeTag(recipeId, tagId);
        }
        return Observable.just(isEditSuccess);
    }
}
