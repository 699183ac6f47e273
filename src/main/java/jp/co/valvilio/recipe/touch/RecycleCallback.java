/*
 * Declares a single callback that receives a RecyclerView view holder being recycled.
 */
package jp.co.valvilio.recipe.touch;

import android.support.v7.widget.RecyclerView;

public interface RecycleCallback {
    public void onViewRecycled(RecyclerView.ViewHolder holder);
}
