/*
 * Removes the temporary file held by the PostProcessImageFunc it was built with, then passes the
 * API response on unchanged.
 */
package jp.co.valvilio.recipe.presentation.edit;

import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeApiEntity;

import rx.Observable;
import rx.functions.Func1;

class DeleteTempFileFunc implements Func1<RecipeApiEntity, Observable<RecipeApiEntity>> {

    final PostProcessImageFunc cache;

    DeleteTempFileFunc(PostProcessImageFunc cache) {
        this.cache = cache;
    }

    @Override
    public Observable<RecipeApiEntity> call(RecipeApiEntity apiEntity) {
        return deleteTempFile(apiEntity);
    }

    public Observable<RecipeApiEntity> deleteTempFile(RecipeApiEntity apiEntity) {
        // API実行がすべて完了したので、後始末
        if (cache.file.exists()) {
            cache.file.delete();
        }
        return Observable.just(apiEntity);
    }
}
