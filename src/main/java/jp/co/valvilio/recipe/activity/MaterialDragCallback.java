/*
 * Drag-sort callback for the material list that turns off both long-press dragging and swiping, so
 * neither gesture moves or removes items by itself.
 */
package jp.co.valvilio.recipe.activity;

import jp.co.valvilio.recipe.touch.DragSortCallback;
import jp.co.valvilio.recipe.touch.SelectionListener;

class MaterialDragCallback extends DragSortCallback {
    final EditRecipeMaterialActivity activity;

    MaterialDragCallback(EditRecipeMaterialActivity activity, SelectionListener selectionListener) {
        super(selectionListener);
        this.activity = activity;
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
