/*
 * Fourth step of the food-image upload. It receives the token emitted by issueImageToken and posts
 * the file with it for the recipe reached through parent.info. The response then goes to
 * DeleteTempImageFunc, which reads this object's file in order to delete it.
 */
package jp.co.valvilio.recipe.presentation.edit;

import java.io.File;

import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeApiEntity;

import rx.Observable;
import rx.functions.Func1;

/* package */class PostFoodImageFunc
        implements Func1<String, Observable<RecipeApiEntity>> {
    final IssueFoodImageTokenFunc parent;
    final File file;

    /* package */ PostFoodImageFunc(IssueFoodImageTokenFunc parent, File file) {
        this.parent = parent;
        this.file = file;
    }

    @Override
    public Observable<RecipeApiEntity> call(String uploadToken) {
        return postFoodImage(uploadToken);
    }

    public Observable<RecipeApiEntity> postFoodImage(String token) {
        return parent.parent.presenter.editRecipeLogic.postRecipeImage(parent.info.recipeId, token, file)
                .flatMap(new DeleteTempImageFunc(this));
    }
}
