/*
 * Entry point of the food-image upload chain for one picked image uri. The steps run in order:
 * takeImage loads a FOOD-type bitmap, SaveFoodBitmapFunc writes it to a file,
 * IssueFoodImageTokenFunc fetches a token and posts the file, and the temporary file is deleted
 * after the post. Each step keeps a reference back so it can reach the presenter.
 */
package jp.co.valvilio.recipe.presentation.edit;

import android.net.Uri;

import jp.co.valvilio.recipe.domain.entity.RecipeEditInfo;
import jp.co.valvilio.recipe.domain.logic.android.ImageGalleryLogic.ImageType;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeApiEntity;

import rx.Observable;
import rx.functions.Func1;

class SaveFoodImageFunc implements Func1<RecipeEditInfo, Observable<RecipeApiEntity>> {
    final RecipeEditPresenter presenter;
    final Uri uri;

    SaveFoodImageFunc(RecipeEditPresenter presenter, Uri uri) {
        this.presenter = presenter;
        this.uri = uri;
    }

    @Override
    public Observable<RecipeApiEntity> call(RecipeEditInfo info) {
        return requestFoodImageSave(info);
    }

    public Observable<RecipeApiEntity> requestFoodImageSave(RecipeEditInfo info) {
        return presenter.imageGalleryLogic.takeImage(uri, ImageType.FOOD)
                .flatMap(new SaveFoodBitmapFunc(this, info))
                .flatMap(new IssueFoodImageTokenFunc(this, info));
    }
}
