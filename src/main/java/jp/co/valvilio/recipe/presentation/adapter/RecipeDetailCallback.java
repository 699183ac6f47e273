/*
 * Hooks for retry, close, refresh, showing stamps, reporting an added or removed stamp type, and a
 * submission check.
 */
package jp.co.valvilio.recipe.presentation.adapter;

public interface RecipeDetailCallback {
    void onRetry();
    void onClose();
    void onRefresh();
    void showStamps();
    void onStampAdded(int type);
    void onStampRemoved(int type);
    boolean isSubmittable();
}
