package jp.co.valvilio.sdtd.user;

import android.os.SystemClock;

/**
 * <p>
 * A log entry to be emitted. These are bunched up by LogState and flushed at once.
 * </p>
 *
 */
class LogEntry {
    String tag;
    String message;
    Throwable error;
    long timestamp;
    boolean important;

    public LogEntry(boolean important, String tag, String message) {
        this(important, tag, message, null);
    }

    public LogEntry(boolean important, String tag, String message, Throwable error) {
        this.tag = tag;
        this.message = message;
        this.error = error;
        // Taken when the entry is created, on the elapsed-realtime clock, so the gaps printed at
        // flush ignore wall-clock changes.
        this.timestamp = SystemClock.elapsedRealtime();
        this.important = important;
    }

}
