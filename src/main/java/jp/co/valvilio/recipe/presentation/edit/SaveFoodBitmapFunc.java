/*
 * Second step of the food-image upload: the taken bitmap is written through
 * imageGalleryLogic.saveImage under a name built from the recipe id, and the resulting file is
 * emitted.
 */
package jp.co.valvilio.recipe.presentation.edit;

import android.graphics.Bitmap;

import java.io.File;
import java.util.Locale;

import jp.co.valvilio.recipe.domain.entity.RecipeEditInfo;

import rx.Observable;
import rx.functions.Func1;

/* package */ class SaveFoodBitmapFunc implements Func1<Bitmap, Observable<File>> {
    final SaveFoodImageFunc parent;
    final RecipeEditInfo info;

    /* package */ SaveFoodBitmapFunc(SaveFoodImageFunc parent, RecipeEditInfo info) {
        this.parent = parent;
        this.info = info;
    }

    @Override
    public Observable<File> call(Bitmap bitmap) {
        return saveFoodBitmap(bitmap);
    }

    public Observable<File> saveFoodBitmap(Bitmap bitmap) {
        // For recipeId 42 the name is "food_42.jpg", so every upload for the same recipe uses the
        // same file name.
        return parent.presenter.imageGalleryLogic.saveImage(
                String.format(Locale.getDefault(), "food_%d.jpg", info.recipeId), bitmap);
    }
}
