package jp.co.valvilio.recipe.touch;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * ItemTouchHelper callback for the sortable lists. Only rows that are LifecycleListeners (the item
 * rows, not the header or footer) move: a vertical drag onto another item row goes to canSelect,
 * a swipe to onItemSelected. The row is told when its drag starts (onStart) and ends (onStop).
 */
public class DragSortCallback extends ItemTouchHelper.Callback {
    private final SelectionListener selectionListener;

    public DragSortCallback(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (!(viewHolder instanceof LifecycleListener)) {
            return 0;
        }
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        if (!(target instanceof LifecycleListener)) {
            return false;
        }
        return selectionListener.canSelect(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        selectionListener.onItemSelected(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof LifecycleListener) {
            ((LifecycleListener) viewHolder).onStart();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof LifecycleListener) {
            ((LifecycleListener) viewHolder).onStop();
        }
    }
}
