/*
 * Gson TypeToken for List<DiscoverApp>; DiscoverAppRequest calls getType() on it to parse its JSON
 * array response.
 */
package jp.co.valvilio.sdtd.discover;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import jp.co.valvilio.sdtd.discover.models.DiscoverApp;

class DiscoverAppListType extends TypeToken<List<DiscoverApp>> {
    final DiscoverAppRequest request;

    DiscoverAppListType(DiscoverAppRequest request) {
        super();
        this.request = request;
    }
}
