/*
 * Opens the detail screen for one Daylicious row. The listener keeps the row item it was built
 * with, and on a tap it builds an intent from that item's newsId.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.content.Intent;
import android.view.View;

import jp.co.valvilio.recipe.activity.DayliciousDetailActivity;
import jp.co.valvilio.recipe.domain.entity.DayliciousListItem;

class DayliciousItemClickListener implements View.OnClickListener {

    final DayliciousAdapter2 adapter;
    final DayliciousListItem item;

    DayliciousItemClickListener(DayliciousAdapter2 adapter, DayliciousListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent intent = DayliciousDetailActivity.createIntent(item.newsId.toString());
        // The context is read from the adapter at tap time, not when the listener was created.
        adapter.context.startActivity(intent);
    }
}
