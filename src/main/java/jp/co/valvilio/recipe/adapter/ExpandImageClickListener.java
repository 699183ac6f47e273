/*
 * Click handler for a report card's expand button. It passes the item's report_image_path to the
 * listener held by the adapter that created it. The adapter's listener field is read at click
 * time, so it must be set before any tap.
 */
package jp.co.valvilio.recipe.adapter;

import android.util.Log;
import android.view.View;

import jp.co.valvilio.recipe.domain.entity.TsukurepoListItem;

class ExpandImageClickListener implements View.OnClickListener {
    final TsukurepoListAdapter adapter;
    final TsukurepoListItem item;

    ExpandImageClickListener(final TsukurepoListAdapter adapter, final TsukurepoListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Log.v(TsukurepoListAdapter.TAG, "clicked expand button");
        adapter.listener.onExpandClick(item.report_image_path);
    }
}
