package jp.co.valvilio.sdtd.user;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Log state. This is used to bunch up log messages instead of logging them right away.
 * </p>
 *
 */
class LogState {
    /**
     * Number of open brackets; entries stay buffered until this returns to zero.
     */
    int depth = 0;
    List<LogEntry> entries = new ArrayList<LogEntry>();
}
