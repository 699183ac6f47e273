/*
 * Handles a tap on a related-news row. It sends the related-news tap event through the hosting
 * DayliciousDetailActivity, then starts a DayliciousDetailActivity for the tapped news id.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.content.Intent;
import android.view.View;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.activity.DayliciousDetailActivity;
import jp.co.valvilio.recipe.domain.entity.DayliciousDetailItem;

class DayliciousRelatedNewsClickListener implements View.OnClickListener {
    final DayliciousRelatedNewsAdapter adapter;
    final DayliciousDetailItem.RelatedNews news;

    DayliciousRelatedNewsClickListener(DayliciousRelatedNewsAdapter adapter, DayliciousDetailItem.RelatedNews news) {
        this.adapter = adapter;
        this.news = news;
    }

    @Override
    public void onClick(View v) {
        ((DayliciousDetailActivity) adapter.context).sendTapEvent(adapter.context.getString(R.string.sc_daylicious_detail_relatednews_tap));

        // The adapter's context has to be a DayliciousDetailActivity, since the tap-event call
        // casts it before the intent is built. The news id goes in as a string.
        Intent intent = DayliciousDetailActivity.createIntent(news.newsId.toString());
        adapter.context.startActivity(intent);
    }
}
