/*
 * Holds one row of the sort list, with its delete button, drag handle and read-only name and
 * quantity text. MaterialSortAdapter fills the text and sets the handle and button listeners on
 * each bind. As a LifecycleListener the row highlights itself on onStart and clears the highlight
 * on onStop.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.touch.LifecycleListener;

public class SortItemViewHolder extends RecyclerView.ViewHolder implements LifecycleListener {

    final MaterialSortAdapter adapter;

    public final View view;

    // delete button
    public final LinearLayout deleteButton;

    // drag button
    public final LinearLayout dragHandle;

    // material text
    public final TextView materialNameView;

    // qty text
    public final TextView quantityView;

    public SortItemViewHolder(MaterialSortAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.view = view;
        // The drag handle is the view with ID sort_btn and the delete button the one with ID
        // delete_btn.
        this.deleteButton = (LinearLayout)view.findViewById(R.id.delete_btn);
        this.materialNameView = (TextView) view.findViewById(R.id.material_name);
        this.quantityView = (TextView) view.findViewById(R.id.quantity);
        this.dragHandle = (LinearLayout)view.findViewById(R.id.sort_btn);
    }

    @Override
    public void onStart() {
        // Colors itemView, the root view passed to the constructor, so the whole row turns light
        // gray.
        itemView.setBackgroundColor(Color.LTGRAY);
    }

    @Override
    public void onStop() {
        // Color 0 is fully transparent, which clears the highlight without restoring any earlier
        // background drawable.
        itemView.setBackgroundColor(0);
    }
}
