/*
 * Shows the settings screen by placing a SettingsFragment in the settings container and recording
 * the screen under the other-channel setting page.
 */
package jp.co.valvilio.recipe.activity;

import android.os.Bundle;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.AnalyticsTracker;

/**
 * 設定画面
 * SettingsActivity.
 */
public class SettingsActivity extends BaseActivity2{
    private static final String TAG = SettingsActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_settings);

        // replace keeps a single settings fragment in the container even when onCreate runs again.
        getFragmentManager()
        .beginTransaction()
        .replace(R.id.settingsContainer, new SettingsFragment())
        .commit();
        setTrackingInfo(getString(R.string.sc_CH_OTHER), AnalyticsTracker.joinWithColon(getString(R.string.sc_PN_SETTING)));
    }
}
