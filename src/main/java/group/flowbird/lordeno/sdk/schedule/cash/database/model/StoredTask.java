/*
 * Holds one task result row: name is the non-null primary key, status is optional text stored as
 * NULL when absent, and time is a long that is always written. Fields are set only by the
 * constructor.
 */
package group.flowbird.lordeno.sdk.schedule.cash.database.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room entity holding the last result of a task, one row per task name.
 */
@Entity
public class StoredTask {

    @PrimaryKey
    @NonNull
    private String name;

    private String status;

    private long time;

    public StoredTask(@NonNull String name, String status, long time) {
        this.name = name;
        this.status = status;
        this.time = time;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public long getTime() {
        return time;
    }
}
