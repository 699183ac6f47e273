package jp.co.valvilio.sdtd.user.account;

import android.support.annotation.Nullable;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds information about an account stored in the device.
 *
 * Instances of this class are immutable.
 *
 */
public class AccountInfo implements Serializable, Comparable {
    final String userId;
    final Map<String, String> values;
    final long lastModified;

    /**
     * Ordering goes by lastModified, newest first. Passing a non-AccountInfo throws
     * ClassCastException.
     */
    @Override
    public int compareTo(Object o) {
        return compareByLastModified((AccountInfo) o);
    }

    public AccountInfo(String userId, @Nullable Map<String, String> values, long lastModified) {
        this.userId = userId;
        // The map is copied, so later changes by the caller do not reach this instance. A null map
        // becomes an empty, unmodifiable map.
        this.values = values != null ? new HashMap<>(values) : Collections.<String, String>emptyMap();
        this.lastModified = lastModified;
    }

    /**
     * Returns the userId that identifies the account info.
     *
     * @return The userId of the account.
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Retrieve a field value from this AccountInfo.
     *
     * @param name The name of the value to be retrieved.
     * @param defaultValue The default value to be returned if the field does not exist in this
     *                     AccountInfo.
     * @return The value of the field or the default value, if the field does not exist.
     */
    public String getValue(String name, @Nullable String defaultValue) {
        String value = values.get(name);
        // A field stored with a null value counts as absent and yields the default.
        return value == null ? defaultValue : value;
    }

    /**
     * Return the timestamp this account was last modified.
     *
     * @return The timestamp this account was last modified.
     */
    public long getLastModified() {
        return lastModified;
    }

    /**
     * Compare this AccountInfo based on lastModified timestamp.
     *
     * @param other The other AccountInfo instance compared to this.
     * @return -1, 0 or 1 if the timestamp of this AccountInfo is newer, equal or older than the
     *          timestamp of the other AccountInfo.
     */
    public int compareByLastModified(AccountInfo other) {
        // The arguments are swapped so that newer sorts first. With this=200 and other=100,
        // Long(100).compareTo(200) gives -1.
        return Long.valueOf(other.getLastModified()).compareTo(getLastModified());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Equality requires the same runtime class, so an AccountInfoWithPassword never equals a
        // plain AccountInfo.
        if (o == null || getClass() != o.getClass()) return false;

        AccountInfo that = (AccountInfo) o;

        if (lastModified != that.lastModified) return false;
        if (!userId.equals(that.userId)) return false;
        return values.equals(that.values);

    }

    @Override
    public int hashCode() {
        int result = userId.hashCode();
        result = 31 * result + values.hashCode();
        // Folds the 64-bit timestamp into 32 bits by XOR of its two halves.
        result = 31 * result + (int) (lastModified ^ (lastModified >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "AccountInfo{" +
                "mUserId='" + userId + '\'' +
                ", mValues=" + values +
                ", mLastModified=" + lastModified +
                '}';
    }
}
