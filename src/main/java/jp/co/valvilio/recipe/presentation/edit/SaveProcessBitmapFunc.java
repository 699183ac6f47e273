/*
 * Saves a process-step bitmap through the image gallery logic reached via SaveProcessImageFunc's
 * presenter. The file name is built from the recipe id and that func's position: recipe id 42 at
 * position 3 gives process_42_3.jpg.
 */
package jp.co.valvilio.recipe.presentation.edit;

import android.graphics.Bitmap;

import java.io.File;
import java.util.Locale;

import jp.co.valvilio.recipe.domain.entity.RecipeEditInfo;

import rx.Observable;
import rx.functions.Func1;

class SaveProcessBitmapFunc implements Func1<Bitmap, Observable<File>> {

    final SaveProcessImageFunc cache;
    final RecipeEditInfo recipeInfo;

    SaveProcessBitmapFunc(SaveProcessImageFunc cache, RecipeEditInfo recipeInfo) {
        this.cache = cache;
        this.recipeInfo = recipeInfo;
    }

    @Override
    public Observable<File> call(Bitmap result) {
        return saveProcessImage(result);
    }

    public Observable<File> saveProcessImage(Bitmap bitmap) {
        // A null recipeId still formats, because %d prints null arguments as the text null.
        return cache.presenter.imageGalleryLogic.saveImage(
                String.format(Locale.getDefault(), "process_%d_%d.jpg", recipeInfo.recipeId, cache.position),
                bitmap);
    }
}
