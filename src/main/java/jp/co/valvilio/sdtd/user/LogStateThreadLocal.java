package jp.co.valvilio.sdtd.user;

/**
 * <p>
 * Creates a separate log state for each thread.
 * </p>
 *
 */
final class LogStateThreadLocal extends ThreadLocal<LogState> {
    @Override
    protected LogState initialValue() {
        // Each thread gets a fresh LogState the first time it reads its slot.
        return createState();
    }

    protected LogState createState() {
        return new LogState();
    }
}
