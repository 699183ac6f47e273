/*
 * Holds an event type and a string parameter map created on the first addParam call, filled
 * through chained setters. Null values are dropped, and send hands the event to the
 * EventDispatcher singleton.
 */
package jp.co.valvilio.sdtd.discover.tracker;

import android.support.annotation.Nullable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import jp.co.valvilio.sdtd.discover.EventDispatcher;

public class Event implements Serializable {
    String type;
    Map<String, String> params;

    public Event setType(String type) {
        this.type = type;
        return this;
    }

    public Event addParam(String key, @Nullable String value) {

        // An event with no parameters keeps a null map, which mapToJson turns into a missing "cp"
        // key.
        if (params == null) {
            params = new HashMap<String, String>();
        }

        // Only add the key/value pair if the value is not null.
        if (value != null) {
            params.put(key, value);
        }

        return this;
    }

    public void send() {
        EventDispatcher.getInstance().dispatch(this);
    }

}
