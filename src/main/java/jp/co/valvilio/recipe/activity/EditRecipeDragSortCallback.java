/*
 * Drag-sort callback for the recipe editor with both built-in gestures turned off, so neither a
 * long press nor a swipe starts a move through it. The selection listener is handed to the parent
 * class.
 */
package jp.co.valvilio.recipe.activity;

import jp.co.valvilio.recipe.touch.DragSortCallback;
import jp.co.valvilio.recipe.touch.SelectionListener;

class EditRecipeDragSortCallback extends DragSortCallback {
    final EditRecipeActivity activity;

    EditRecipeDragSortCallback(EditRecipeActivity editRecipeActivity, SelectionListener selectionListener) {
        super(selectionListener);
        activity = editRecipeActivity;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}
