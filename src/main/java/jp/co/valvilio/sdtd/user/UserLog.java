package jp.co.valvilio.sdtd.user;

import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.Locale;

/**
 * <p>
 * Utility for logging performance timestamps.
 * </p>
 * <p>
 * Logging is more or less synchronized but not perfectly. Out of order logs from multiple request
 * threads for example will be interleaved. To prevent that, use startLog/stopLog to bracket your
 * log statements. This will produce a list of log messages bunched up and logged when the log depth
 * reaches 0.
 * </p>
 *
 */
public class UserLog {

    /**
     * {@code true} if log messages should always be shown, including the summary.
     */
    public static boolean enabled = false;

    /**
     * The current log state.
     */
    private static ThreadLocal<LogState> states = new LogStateThreadLocal();

    /**
     * <p>
     * Start a new log bracket. This increases the depth making sure that all nested log messages get
     * flushed at the end.
     * </p>
     * <p>
     * This is thread safe
     * </p>
     */
    public static synchronized void startLog() {
        // State is per thread, so a bracket opened here holds back only entries logged from this
        // same thread.
        LogState state = states.get();

        // Every startLog needs a matching stopLog; while depth stays above zero this thread's
        // entries are only buffered and never printed.
        state.depth++;
    }

    /**
     * <p>
     * Emit a log call.
     * </p>
     * <p>
     * This is thread safe
     * </p>
     *
     * @param tag     Log tag
     * @param message Log message
     * @param params  Additional parameters
     */
    public static synchronized void log(String tag, String message, Object... params) {
        LogState state = states.get();

        // The message always goes through String.format, even with no params, so a literal percent
        // sign must be written as %%.
        state.entries.add(new LogEntry(false, tag, format(message, params)));

        flush(state);
    }

    /**
     * <p>
     * Emit a log message, will always be output.
     * </p>
     * <p>
     * This is thread safe
     * </p>
     *
     * @param tag     Log tag
     * @param message Log message
     * @param params  Additional parameters
     */
    public static synchronized void logAlways(String tag, String message, Object... params) {
        LogState state = states.get();

        state.entries.add(new LogEntry(true, tag, format(message, params)));

        flush(state);

    }

    /**
     * <p>
     * Emit an exception log message, will always be output.
     * </p>
     * <p>
     * This is thread safe
     * </p>
     *
     * @param tag     Log tag
     * @param message Log message
     * @param error   Error to log
     */
    public static synchronized void logException(String tag, String message, Throwable error) {
        LogState state = states.get();

        // Unlike log and logAlways, this message is stored as given and not formatted.
        state.entries.add(new LogEntry(true, tag, message, error));

        flush(state);
    }

    /**
     * <p>
     * Decrease log depth. If log reaches 0, messages will be emitted.
     * </p>
     * <p>
     * This is thread safe
     * </p>
     */
    public static synchronized void stopLog() {
        LogState state = states.get();

        state.depth--;

        // An unmatched stopLog clamps the depth at zero and still flushes, so buffered entries are
        // not lost.
        if (state.depth < 0) {
            state.depth = 0;
            Log.e("userlog", "Log was not started");
        }

        flush(state);
    }

    /**
     * <p>
     * Emit buffered log entries if depth is zero. This is meant for internal use.
     * </p>
     * <p>
     * This is thread safe
     * </p>
     *
     * @param state Log state to flush
     */
    private static synchronized void flush(LogState state) {
        if (state.depth != 0) {
            // Wait for depth to reach 0
            return;
        }

        if (state.entries.size() == 0) {
            // Nothing to flush
            return;
        }

        // The baseline is the first buffered entry, whether or not it gets printed.
        long lastTimestamp = state.entries.get(0).timestamp;

        for (LogEntry entry : state.entries) {

            long currentTime = entry.timestamp;

            // Important entries print as errors even when enabled is false; other entries print
            // only while enabled is true.
            if (enabled || entry.important) {
                String tag = entry.tag;
                // Long tags keep their last 15 characters; shorter ones are padded on the left to
                // 15 by %15s.
                if (tag.length() > 15) {
                    tag = tag.substring(tag.length() - 15);
                }

                // The delta is milliseconds since the previous printed entry. Example: entries at
                // 1000, 1004 (skipped) and 1010 print +0 and +10.
                String message = String.format(
                    Locale.ENGLISH,
                    "(+%-4d) [%15s] %s",
                    currentTime - lastTimestamp,
                    tag,
                    entry.message
                );

                if (entry.important) {
                    printError(message, entry.error);

                } else if (enabled) {
                    printDebug(message);
                }

                // Skipped entries do not move the reference timestamp
                lastTimestamp = currentTime;
            }
        }

        if (enabled) {

            // The total runs from the first buffered entry to the moment of flushing, not to the
            // last entry.
            long totalTime = SystemClock.elapsedRealtime() - state.entries.get(0).timestamp;

            printDebug(String.format(Locale.ENGLISH, " --- Total: %d ms", totalTime));
        }

        // Entries are dropped whether printed or skipped, so turning enabled on later cannot show
        // skipped entries.
        state.entries.clear();
    }

    /**
     * <p>
     * Format a log message using String.format.
     * </p>
     *
     * @param message Message format, using %... specifiers
     * @param params  Parameters for message
     * @return Formatted string
     */
    private static String format(String message, Object... params) {
        return String.format(Locale.ENGLISH, message, params);
    }

    /**
     * <p>
     * Emit a debug log message.
     * </p>
     *
     * @param message Message to log
     */
    private static void printDebug(String message) {
        Log.d("userlog", message);
    }

    /**
     * <p>
     * Emit an exception log message.
     * </p>
     *
     * @param message Message to log
     * @param error   Error to log
     */
    private static void printError(String message, @Nullable Throwable error) {
        if (error != null) {
            Log.e("userlog", message, error);

        } else {
            Log.e("userlog", message);
        }
    }

}
