/*
 * Click handler for the add button in the sort list footer; it reports to the adapter's callback.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.view.View;

class AddClickListener implements View.OnClickListener {

    final MaterialSortAdapter adapter;

    AddClickListener(MaterialSortAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // SortButtonClickListener passes 2 to this same callback method, so the constant tells the
        // two buttons apart.
        adapter.callback.onStampRemoved(1);
    }
}
