// Stand-in for Google App Indexing's AppIndexApi (not served by any registry); reports the start
// and end of an action the user views.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

public interface AppIndexApi {

    void start(GoogleApiClient client, Action action);

    void end(GoogleApiClient client, Action action);
}
