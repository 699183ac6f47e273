/*
 * Defines the recipe edit screen's view contract, where each result and error carries the caller's
 * request code. The default show methods map onto the abstract callbacks: showSuccess and
 * showCategories call onSuccess, showError calls onFailure, and showMessage calls MessageView's
 * showLoading.
 */
package jp.co.valvilio.recipe.presentation.edit;

import java.util.List;

import jp.co.valvilio.recipe.domain.entity.RecipeEditCategoryListItem;
import jp.co.valvilio.recipe.presentation.popularpresenter.common.MessageView;

public interface RecipeEditView extends MessageView {
    void onSuccess(int requestCode, Object result);

    void onFailure(int requestCode, Throwable e);

    void onComplete(int requestCode, Object result);

    // The presenter's subscribers and actions call these names.
    default void showSuccess(int requestCode, Object result) { onSuccess(requestCode, result); }

    default void showCategories(int requestCode, List<RecipeEditCategoryListItem> categories) { onSuccess(requestCode, categories); }

    default void showError(int requestCode, Throwable e) { onFailure(requestCode, e); }

    default void showMessage(int resId) { showLoading(resId); }
}
