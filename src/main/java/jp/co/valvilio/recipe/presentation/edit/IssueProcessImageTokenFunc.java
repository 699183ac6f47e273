/*
 * Third step of the process-image upload. Given the saved file, it requests an image token for
 * info.recipeId and flat-maps the token into a PostProcessImageFunc. That function reads this
 * object's info, and through the parent it reads the presenter and the step position.
 */
package jp.co.valvilio.recipe.presentation.edit;

import java.io.File;

import jp.co.valvilio.recipe.domain.entity.RecipeEditInfo;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeApiEntity;

import rx.Observable;
import rx.functions.Func1;

/* package */class IssueProcessImageTokenFunc
        implements Func1<File, Observable<RecipeApiEntity>> {
    final SaveProcessImageFunc parent;
    final RecipeEditInfo info;

    /* package */ IssueProcessImageTokenFunc(SaveProcessImageFunc parent, RecipeEditInfo info) {
        this.parent = parent;
        this.info = info;
    }

    @Override
    public Observable<RecipeApiEntity> call(File file) {
        return issueProcessImage(file);
    }

    public Observable<RecipeApiEntity> issueProcessImage(final File file) {
        return parent.presenter.editRecipeLogic.issueImageToken(info.recipeId)
                .flatMap(new PostProcessImageFunc(this, file));
    }
}
