/*
 * Turns Event objects into flat JSON payloads and posts them through a Volley queue. track builds
 * the payload on the caller's thread, so device facts reflect the moment of the call, then hands
 * it to a two-thread pool where SendTask calls sendRequest. sendRequest checks connectivity again,
 * and when the device is offline the payload is dropped rather than retried. A single static
 * DeviceInfo serves all trackers.
 */
package jp.co.valvilio.sdtd.discover.tracker;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class EventTracker {

    static DeviceInfo deviceInfo = new DeviceInfo();

    private Context context;
    private RequestQueue volleyQueue;
    private long accountId;
    private long applicationId;
    /**
     * With two worker threads, sends may run concurrently and reach the queue in any order.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(2);
    private String deviceIdHash;
    private String localTimestamp;

    EventTracker(TrackerBuilder builder) {
        this.context = builder.context;
        this.volleyQueue = builder.queue;
        this.accountId = builder.accountId;
        this.applicationId = builder.applicationId;

        // The "cks" value is a fresh random UUID for each tracker instance, not derived from the
        // device.
        deviceIdHash = deviceInfo.generateUuid();
        // Captured once, so every payload from this tracker carries the construction time under
        // "ltm", while "ts1" holds each event's own time in seconds.
        localTimestamp = deviceInfo.getFormattedTime("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * The queue has no response cache and is started before it is returned, so requests are
     * processed as soon as they are added.
     */
    static RequestQueue createVolleyQueue() {
        BasicNetwork network = new BasicNetwork(new HurlStack());
        NoCache cache = new NoCache();
        RequestQueue queue = new RequestQueue(cache, network);
        queue.start();
        return queue;
    }

    public void track(Event event) {
        JSONObject payload = buildPayload(event);
        executor.submit(new SendTask(this, payload));
    }

    private JSONObject buildPayload(Event event) {
        JSONObject payload = new JSONObject();
        boolean online = deviceInfo.isOnline(this.context);

        deviceInfo.putLong(payload, "acc", accountId);
        deviceInfo.putLong(payload, "aid", applicationId);
        deviceInfo.putString(payload,"ver",deviceInfo.getVersion());
        // A null type becomes "", which putString drops, so "etype" is then absent.
        deviceInfo.putString(payload,"etype",event.type != null ? event.type : "");
        deviceInfo.putJson(payload,"cp",deviceInfo.mapToJson(event.params));
        deviceInfo.putString(payload,"ltm",this.localTimestamp);
        deviceInfo.putFloat(payload,"tzo",deviceInfo.getTimezoneOffsetHours());
        deviceInfo.putString(payload,"res",deviceInfo.getScreenSize(this.context));
        deviceInfo.putString(payload,"cks", this.deviceIdHash);
        deviceInfo.putString(payload,"ckp",deviceInfo.getDeviceIdHash(this.context));
        deviceInfo.putString(payload,"ua",deviceInfo.getPackageName(this.context)+"/"+deviceInfo.getAppVersion(this.context));
        deviceInfo.putBoolean(payload, "online", online);
        deviceInfo.putLong(payload, "ts1", deviceInfo.nowSeconds());

        deviceInfo.putString(payload,"mbat", deviceInfo.formatDouble(deviceInfo.getBatteryLevel(this.context)));
        deviceInfo.putString(payload,"mos",deviceInfo.getOsVersion());
        deviceInfo.putInt(payload,"mori",deviceInfo.getOrientation(this.context));
        deviceInfo.putInt(payload,"mnetw",deviceInfo.getNetworkType(this.context));
        deviceInfo.putString(payload,"mcn",deviceInfo.getCarrierName(this.context));
        deviceInfo.putString(payload,"dln",deviceInfo.getLocale(this.context));
        deviceInfo.putString(payload,"model",deviceInfo.getDeviceModel());
        // putInt writes zero too, so "powerstatus" is always present as 1 or 0.
        deviceInfo.putInt(payload,"powerstatus",deviceInfo.isCharging(this.context) ? 1 : 0);

        return payload;
    }

    void sendRequest(JSONObject payload) {
        if (deviceInfo.isOnline(this.context)) {
            RequestFactory factory = new RequestFactory(payload);
            final CpkgRequest request = factory.createRequest();
            volleyQueue.add(request);
        }
    }

    public Event newEvent(String eventType){
        return new Event().setType(eventType);
    }
} // end EventTracker
