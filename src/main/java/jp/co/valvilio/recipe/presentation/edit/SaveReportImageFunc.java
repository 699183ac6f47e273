/*
 * Saves the picked report bitmap under a name built from the presenter's recipe id and emits what
 * saveImage returns. Recipe id 42 gives report_42.jpg.
 */
package jp.co.valvilio.recipe.presentation.edit;

import android.graphics.Bitmap;

import java.io.File;

import rx.Observable;
import rx.functions.Func1;

class SaveReportImageFunc implements Func1<Bitmap, Observable<File>> {

    final ReportPresenter cache;

    SaveReportImageFunc(ReportPresenter cache) {
        this.cache = cache;
    }

    @Override
    public Observable<File> call(Bitmap bitmap) {
        return saveReportImage(bitmap);
    }

    public Observable<File> saveReportImage(Bitmap bitmap) {
        return cache.imageGalleryLogic.saveImage(String.format("report_%d.jpg", cache.recipeId), bitmap);
    }
}
