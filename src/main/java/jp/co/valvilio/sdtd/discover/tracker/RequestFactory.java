/*
 * Snapshots a payload as JSON text once, then wraps that text in a new CpkgRequest on each
 * createRequest call.
 */
package jp.co.valvilio.sdtd.discover.tracker;

import org.json.JSONObject;

public class RequestFactory {

    private String json;

    public RequestFactory(JSONObject payload) {
        this.json = payload.toString();
    }

    public CpkgRequest createRequest() {
        return new CpkgRequest(this.json);
    }
}
