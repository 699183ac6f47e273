/*
 * Opens the detail screen for one news item. It sends the home screen's daylicious tap event
 * through HomeActivity, then starts DayliciousDetailActivity with the item's newsId as a string.
 * The cast fails if the adapter's context is not a HomeActivity.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.view.View;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.activity.DayliciousDetailActivity;
import jp.co.valvilio.recipe.activity.HomeActivity;
import jp.co.valvilio.recipe.domain.entity.DayliciousListItem;

class DayliciousClickListener implements View.OnClickListener {
    final DayliciousAdapter adapter;
    final DayliciousListItem item;

    DayliciousClickListener(DayliciousAdapter dayliciousAdapter, DayliciousListItem dayliciousListItem) {
        this.adapter = dayliciousAdapter;
        this.item = dayliciousListItem;
    }

    @Override
    public void onClick(View view) {
        ((HomeActivity) this.adapter.context).sendTapEvent(this.adapter.context.getString(R.string.sc_menu_home_daylicious));
        this.adapter.context.startActivity(DayliciousDetailActivity.createIntent(this.item.newsId.toString()));
    }
}
