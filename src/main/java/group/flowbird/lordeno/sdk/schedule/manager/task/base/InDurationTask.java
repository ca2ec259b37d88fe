/*
 * A Task scheduled to start some milliseconds after it is enqueued.
 */
package group.flowbird.lordeno.sdk.schedule.manager.task.base;

import group.flowbird.lordeno.sdk.schedule.manager.task.interfaces.Task;

public interface InDurationTask extends Task {

    long calculateAfterDuration();

}
