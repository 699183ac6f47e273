/*
 * Entry point of the process-step image upload for one picked uri and step position. takeImage
 * loads a PROCESS image, SaveProcessBitmapFunc turns the bitmap into a file, and
 * IssueProcessImageTokenFunc fetches a token and posts the file. The position field is read later
 * by PostProcessImageFunc through two parent links and sent with the upload.
 */
package jp.co.valvilio.recipe.presentation.edit;

import android.net.Uri;

import jp.co.valvilio.recipe.domain.entity.RecipeEditInfo;
import jp.co.valvilio.recipe.domain.logic.android.ImageGalleryLogic.ImageType;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeApiEntity;

import rx.Observable;
import rx.functions.Func1;

class SaveProcessImageFunc implements Func1<RecipeEditInfo, Observable<RecipeApiEntity>> {
    final RecipeEditPresenter presenter;
    final Uri uri;
    final int position;

    SaveProcessImageFunc(RecipeEditPresenter presenter, Uri uri, int position) {
        this.presenter = presenter;
        this.uri = uri;
        this.position = position;
    }

    @Override
    public Observable<RecipeApiEntity> call(RecipeEditInfo info) {
        return requestProcessImageSave(info);
    }

    public Observable<RecipeApiEntity> requestProcessImageSave(RecipeEditInfo info) {
        return presenter.imageGalleryLogic.takeImage(uri, ImageType.PROCESS)
                .flatMap(new SaveProcessBitmapFunc(this, info))
                .flatMap(new IssueProcessImageTokenFunc(this, info));
    }
}
