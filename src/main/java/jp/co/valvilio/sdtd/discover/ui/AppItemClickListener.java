/*
 * Click handler for one grid cell; it forwards the cell's DiscoverApp to the selection listener
 * held by the adapter that bound it.
 */
package jp.co.valvilio.sdtd.discover.ui;

import android.view.View;

import jp.co.valvilio.sdtd.discover.models.DiscoverApp;

class AppItemClickListener implements View.OnClickListener {
    final DiscoverAppAdapter adapter;
    final DiscoverApp app;

    AppItemClickListener(DiscoverAppAdapter adapter, DiscoverApp app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onAppSelected(app);
    }
}
