/*
 * Handles a tap on a ranking row. It logs an access-ranking tap event through the hosting
 * DayliciousDetailActivity, using the adapter's context, then starts that activity for the tapped
 * item's news id.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.content.Intent;
import android.view.View;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.activity.DayliciousDetailActivity;
import jp.co.valvilio.recipe.domain.entity.DayliciousListItem;

class DayliciousRankingClickListener implements View.OnClickListener {
    final DayliciousRankingAdapter adapter;
    final DayliciousListItem item;

    DayliciousRankingClickListener(DayliciousRankingAdapter adapter, DayliciousListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ((DayliciousDetailActivity) adapter.context).sendTapEvent(adapter.context.getString(R.string.sc_daylicious_detail_accessranking_tap));

        // The adapter's context must be a DayliciousDetailActivity for the cast in the tap-event
        // call to succeed. The news id is passed in its string form.
        Intent intent = DayliciousDetailActivity.createIntent(item.newsId.toString());
        adapter.context.startActivity(intent);
    }
}
