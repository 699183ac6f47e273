/*
 * Third step of the food-image upload. Given the saved local file, it asks editRecipeLogic for an
 * image token for info.recipeId and flat-maps the token into a PostFoodImageFunc that uploads the
 * file. PostFoodImageFunc reads this object's info, and reaches the presenter through its parent.
 */
package jp.co.valvilio.recipe.presentation.edit;

import java.io.File;

import jp.co.valvilio.recipe.domain.entity.RecipeEditInfo;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeApiEntity;

import rx.Observable;
import rx.functions.Func1;

/* package */class IssueFoodImageTokenFunc
        implements Func1<File, Observable<RecipeApiEntity>> {
    final SaveFoodImageFunc parent;
    final RecipeEditInfo info;

    /* package */ IssueFoodImageTokenFunc(SaveFoodImageFunc parent, RecipeEditInfo info) {
        this.parent = parent;
        this.info = info;
    }

    @Override
    public Observable<RecipeApiEntity> call(File file) {
        return issueFoodImageToken(file);
    }

    public Observable<RecipeApiEntity> issueFoodImageToken(File file) {
        return parent.presenter.editRecipeLogic.issueImageToken(info.recipeId)
                .flatMap(new PostFoodImageFunc(this, file));
    }
}
