/*
 * A Task scheduled to start at an absolute epoch-millisecond time.
 */
package group.flowbird.lordeno.sdk.schedule.manager.task.base;

import group.flowbird.lordeno.sdk.schedule.manager.task.interfaces.Task;

public interface PreciseTimeTask extends Task {

    long calculateAtTime();

}
