/*
 * Reopens category row taps after the one-second lock by setting the adapter's enabled flag back
 * to true.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.util.Log;

class ReenableClickRunnable implements Runnable {
    final EditCategoryClickListener listener;

    ReenableClickRunnable(EditCategoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Log.d(CategoryListAdapter.TAG, "postDelayed");
        listener.holder.fragment.enabled = true;
    }
}
