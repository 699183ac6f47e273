/*
 * Stores the file saved from a picked image as the presenter's selectedImage, then shows it on the
 * ReportView.
 */
package jp.co.valvilio.recipe.presentation.edit;

import android.util.Log;

import java.io.File;

import jp.co.valvilio.recipe.R;

import rx.Subscriber;

class SelectImageSubscriber extends Subscriber<File> {

    final ReportPresenter cache;

    SelectImageSubscriber(ReportPresenter cache) {
        super();
        this.cache = cache;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        Log.w(ReportPresenter.TAG, "selectImage error", e);
        // On failure, selectedImage keeps its earlier value. showErrorToast receives the select-image
        // error message.
        cache.view.showErrorToast(R.string.recipe_report_post_select_image_error);
    }

    @Override
    public void onNext(File file) {
        onImageSelected(file);
    }

    public void onImageSelected(File file) {
        // Storing it here is what makes PostReportFunc attach this file to the next post. A later
        // pick replaces it.
        cache.selectedImage = file;
        cache.view.showSelectedImage(cache.selectedImage);
    }
}
