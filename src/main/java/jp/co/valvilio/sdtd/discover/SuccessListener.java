/*
 * Called on the main thread with the parsed list when fetchApps succeeds.
 */
package jp.co.valvilio.sdtd.discover;

import jp.co.valvilio.sdtd.discover.models.DiscoverAppList;

public interface SuccessListener {
    public abstract void onSuccess(DiscoverAppList discoverAppList);
}
