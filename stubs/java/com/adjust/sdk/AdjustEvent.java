// Stand-in for Adjust's AdjustEvent (not served by any registry); an event named by its token.
package com.adjust.sdk;

public class AdjustEvent {

    private final String eventToken;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    @Override
    public String toString() {
        return "AdjustEvent{" + eventToken + "}";
    }
}
