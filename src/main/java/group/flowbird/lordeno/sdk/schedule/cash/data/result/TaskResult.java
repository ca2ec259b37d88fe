/*
 * Immutable value: both fields are fixed at construction and have no setters.
 */
package group.flowbird.lordeno.sdk.schedule.cash.data.result;

/**
 * Status of the last run of a task and when it ran, in epoch milliseconds.
 */
public class TaskResult {

    private final TaskResultStatus status;
    private final long time;

    public TaskResult(TaskResultStatus status, long time) {
        this.status = status;
        this.time = time;
    }

    public TaskResultStatus getStatus() {
        return status;
    }

    public long getTime() {
        return time;
    }
}
