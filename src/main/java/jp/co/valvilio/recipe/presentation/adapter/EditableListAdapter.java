/*
 * Base RecyclerView adapter that keeps rows in a list and notifies the view after each change.
 * Every mutation changes the list while holding a private lock, then sends the matching insert or
 * remove notice after the lock is released, using a position and size captured inside the lock. It
 * also forwards view clicks to one optional listener. MaterialEditAdapter and MaterialSortAdapter
 * override getItemCount and read their rows from a RecipeMaterialDto, so this list does not set
 * their row count.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class EditableListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>  implements View.OnClickListener {

    /**
     * Guards only the list changes; getItem and getItemCount read without it.
     */
    private final Object lock = new Object();

    private final List<T> items;

    private View.OnClickListener clickListener;
    /*컨스트럭터*/
    public EditableListAdapter(List<T> items) {
        // The list is kept by reference, so changes a caller makes to it directly send no
        // notification.
        this.items = items;
    }

    public EditableListAdapter() {
        this(new ArrayList<T>());
    }

    public boolean add(T item) {
        int position;
        boolean result;
        synchronized (lock) {
            // The size before adding is the index the new item will have, e.g. 4 items means the
            // new one lands at index 4.
            position = items.size();
            result = items.add(item);
        }
        notifyItemInserted(position);
        return result;
    }

    /**
     * index must lie between 0 and the current size; the insert notice starts at index and covers
     * as many rows as the argument collection holds.
     */
    public boolean addAllAt(int index, @NonNull Collection<? extends T> items) {
        int size;
        boolean result;
        synchronized (lock) {
            size = items.size();
            result = this.items.addAll(index, items);
        }
        notifyItemRangeInserted(index, size);
        return result;
    }

    public boolean addAll(@NonNull Collection<? extends T> items) {
        int position;
        int size;
        boolean result;
        synchronized (lock) {
            // The old size is where the appended block starts, e.g. adding 3 to a list of 5
            // notifies positions 5 to 7.
            position = this.items.size();
            size = items.size();
            result = this.items.addAll(items);
        }
        notifyItemRangeInserted(position, size);
        return result;
    }

    // 아댑터 클리어
    public void clear() {
        int size;
        synchronized (lock) {
            // The size is read before clearing so that every former row is reported removed; an
            // empty list reports a range of 0.
            size = items.size();
            items.clear();
        }
        notifyItemRangeRemoved(0, size);
    }


    public T getItem(int index) {
        return items.get(index);
    }

    /**
     * An invalid index throws from remove inside the lock, before any notification is sent.
     */
    public T removeItem(int index) {
        T result;
        synchronized (lock) {
            result = items.remove(index);
        }
        notifyItemRemoved(index);
        return result;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Forwards to the listener set by setClickListener; with none set the click is dropped.
     */
    @Override
    public void onClick(View view) {
        if(clickListener != null) clickListener.onClick(view);
    }

}
