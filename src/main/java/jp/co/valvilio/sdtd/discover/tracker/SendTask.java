/*
 * Carries one payload and its tracker so sendRequest runs on the tracker's executor thread instead
 * of the caller's.
 */
package jp.co.valvilio.sdtd.discover.tracker;

import org.json.JSONObject;

class SendTask implements Runnable {

    final JSONObject payload;
    final EventTracker tracker;

    SendTask(EventTracker tracker, JSONObject payload) {
        this.tracker = tracker;
        this.payload = payload;
    }

    @Override
    public void run() {
        tracker.sendRequest(payload);
    }
}
