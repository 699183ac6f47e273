/*
 * Rx action for the recipe image gallery menu. When the editor is not busy, it asks the system for
 * image content through ACTION_GET_CONTENT, and the picked image comes back to the editor under
 * the gallery request code. When the editor is busy, it shows the busy error.
 */
package jp.co.valvilio.recipe.activity;

import android.content.Intent;

import jp.co.valvilio.recipe.constants.ActivityRequest;
import rx.functions.Action1;

class EditRecipeGalleryAction implements Action1<Void> {
    final EditRecipeActivity activity;

    /**
     * Constructor
     *
     * @param editRecipeActivity EditRecipeActivity
     */
    EditRecipeGalleryAction(EditRecipeActivity editRecipeActivity) {
        activity = editRecipeActivity;
    }

    /**
     * 「レシピ画像ギャラリー」メニュー。
     *
     * @param nothing null
     */
    @Override
    public void call(Void nothing) {
        if (!activity.isBusy()) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            activity.startActivityForResult(intent, ActivityRequest.EDIT_RECIPE_SHOW_GALLERY.getRequestCode());
        } else {
            // 処理中のためエラーを表示
            activity.showBusyError();
        }
    }
}
