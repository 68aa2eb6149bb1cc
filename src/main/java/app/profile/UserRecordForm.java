/*
 * Form carrying a user id and a timestamp, both able to default to zero.
 */
package app.profile;

import com.app.model.form.Form;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UserRecordForm extends Form {
    public int userId;
    public long timestamp;

    // Replaces the arguments flagged in mask with their default values
    public UserRecordForm(int userId, long timestamp, int mask, DefaultConstructorMarker marker) {
        // Bit 1 zeroes userId and bit 2 zeroes timestamp. For example, mask 2 with userId 7 keeps
        // 7 and sets timestamp to 0L. The marker argument is not read.
        this((mask & 1) != 0 ? 0 : userId, (mask & 2) != 0 ? 0L : timestamp);
    }

    public final int getUserId() {
        return this.userId;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public UserRecordForm(int userId, long timestamp) {
        this.userId = userId;
        this.timestamp = timestamp;
    }

    public UserRecordForm() {
        // Mask 3 sets both bits, so userId becomes 0 and timestamp 0L.
        this(0, 0L, 3, null);
    }
}
