package jp.co.valvilio.recipe.activity;

import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import jp.co.valvilio.recipe.R;

public class SettingsFragment extends PreferenceFragment {
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_preferences);
        setVersionSummary();
    }

    private void setVersionSummary() {
        final StringBuffer buffer = new StringBuffer();
        buffer.append("Version : ").append("2.9.2").append("\n").append("©Example");
        // The key string must name a PreferenceScreen in the XML, because the result is cast and
        // used with no null check.
        PreferenceScreen versionPrefScreen = (PreferenceScreen) findPreference(this.getText(R.string.Verson001).toString());
        versionPrefScreen.setSummary(buffer);
    }
}
