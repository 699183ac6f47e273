package jp.co.valvilio.recipe.presentation.edit;

import jp.co.valvilio.recipe.presentation.popularpresenter.common.MessageView;

/**
 * The request code is handed back unchanged, so the view can tell which operation each callback
 * belongs to.
 */
public interface RecipeEditView extends MessageView {
    void onSuccess(int requestCode, Object result);

    void onFailure(int requestCode, Throwable e);

    void onComplete(int requestCode, Object result);
}
