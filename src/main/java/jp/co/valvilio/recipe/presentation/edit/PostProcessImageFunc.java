/*
 * Uploads a process-step image. It takes the token from issueImageToken and posts the file for the
 * recipe, together with the step position from SaveProcessImageFunc, then flat-maps the response
 * into DeleteTempFileFunc.
 */
package jp.co.valvilio.recipe.presentation.edit;

import java.io.File;

import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeApiEntity;

import rx.Observable;
import rx.functions.Func1;

/* package */class PostProcessImageFunc implements Func1<String, Observable<RecipeApiEntity>> {
    final IssueProcessImageTokenFunc parent;
    final File file;

    /* package */ PostProcessImageFunc(IssueProcessImageTokenFunc parent, File file) {
        this.parent = parent;
        this.file = file;
    }

    @Override
    public Observable<RecipeApiEntity> call(String uploadToken) {
        return postProcessImage(uploadToken);
    }

    public Observable<RecipeApiEntity> postProcessImage(String uploadToken) {
        // The recipe info comes from parent, and the presenter and step position come from
        // parent.parent.
        return parent.parent.presenter.editRecipeLogic.postProcessImage(
                parent.info.recipeId, uploadToken, parent.parent.position, file)
                .flatMap(new DeleteTempFileFunc(this));
    }
}
