package jp.co.valvilio.sdtd.user.scope;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Process-wide flag that marks the next logout as caused by the account being removed from the
 * device. CheckLoginStateIntentService raises it before it logs the app out; the logout reads and
 * clears it in one step.
 */
public final class DebugFlag {

    private static final AtomicBoolean enabled = new AtomicBoolean(false);

    private DebugFlag() {
    }

    /**
     * Sets the flag and returns the value it held before.
     */
    public static boolean exchangeEnabled(boolean value) {
        return enabled.getAndSet(value);
    }
}
