/*
 * Shows a static page with a back button and records a page view when it opens; the activity is
 * its own click listener.
 */
package jp.co.valvilio.recipe.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.AnalyticsTracker;

public class DiscoveryPageActivity extends BaseActivity2 implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discovery_page_layout);

        ImageView backButton = (ImageView) findViewById(R.id.discoveryBackButton);
        backButton.setOnClickListener(this);

        /** SiteCatalyst PV計測用データセット */
        String channel = getString(R.string.sc_CH_OTHER);
        String pageName = AnalyticsTracker.joinWithColon(getString(R.string.sc_PN_GROUP_APP_LIST));
        setTrackingInfo(channel, pageName);
    }

    /**
     * Finishes on any click it receives, and the back button is the only view registered with it
     * here.
     */
    @Override
    public void onClick(View view) {
        finish();
    }
}
