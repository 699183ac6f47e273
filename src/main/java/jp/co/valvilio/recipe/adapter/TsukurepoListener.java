/*
 * Receives report-card taps: option menu with position and popup view, expand with image path.
 */
package jp.co.valvilio.recipe.adapter;

import android.view.View;

public interface TsukurepoListener {
    void onOptionMenuClick(final int position, final View popupMenu);
    void onExpandClick(final String reportImagePath);
}
