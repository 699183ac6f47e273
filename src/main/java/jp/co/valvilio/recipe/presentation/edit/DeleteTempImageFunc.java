/*
 * Last step of the food-image upload chain: once the post emits a response, the local image file
 * held by the parent PostFoodImageFunc is removed and the same response is emitted again.
 */
package jp.co.valvilio.recipe.presentation.edit;

import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeApiEntity;

import rx.Observable;
import rx.functions.Func1;

/* package */class DeleteTempImageFunc
        implements Func1<RecipeApiEntity, Observable<RecipeApiEntity>> {
    final PostFoodImageFunc parent;

    /* package */ DeleteTempImageFunc(PostFoodImageFunc parent) {
        this.parent = parent;
    }

    @Override
    public Observable<RecipeApiEntity> call(RecipeApiEntity apiEntity) {
        return deleteTempImage(apiEntity);
    }

    // Removes the uploaded temporary file and passes the response on.
    public Observable<RecipeApiEntity> deleteTempImage(RecipeApiEntity apiEntity) {
        // Existence is checked first, so a file that is already gone is skipped; in either case
        // the response still flows on.
        if (parent.file.exists()) {
            parent.file.delete();
        }
        return Observable.just(apiEntity);
    }
}
