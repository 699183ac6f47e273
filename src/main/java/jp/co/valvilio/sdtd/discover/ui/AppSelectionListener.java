/*
 * Callback that receives the DiscoverApp the user picked in the grid.
 */
package jp.co.valvilio.sdtd.discover.ui;

import jp.co.valvilio.sdtd.discover.models.DiscoverApp;

public interface AppSelectionListener {
    void onAppSelected(DiscoverApp app);
}
