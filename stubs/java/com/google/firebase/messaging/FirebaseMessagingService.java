// Stand-in for Firebase Messaging's FirebaseMessagingService (not served by any registry); a plain
// Service whose onMessageReceived a subclass overrides. No push service delivers here, so a message
// is handed to onMessageReceived by whoever holds the service.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public FirebaseMessagingService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
