package jp.co.valvilio.sdtd.discover;

import jp.co.valvilio.sdtd.discover.tracker.Event;

/**
 * Hands each event passed to Event.send() to the tracker of the current DiscoverManager. Before
 * initialize() the uninitialized manager throws, as on every other call.
 */
public final class EventDispatcher {
    private static final EventDispatcher INSTANCE = new EventDispatcher();

    private EventDispatcher() {
    }

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the tracker at dispatch time, so an event follows a tracker replaced by setStaging.
     */
    public void dispatch(Event event) {
        DiscoverManager.INSTANCE.getTracker().track(event);
    }
}
