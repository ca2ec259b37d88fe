/*
 * Declares scheduling operations for tasks: enqueue after a relative delay or at an absolute time,
 * cancel by task object or by name, and read the task's last stored result.
 */
package group.flowbird.lordeno.sdk.schedule.manager.interfaces;

import group.flowbird.lordeno.sdk.schedule.cash.data.result.TaskResult;
import group.flowbird.lordeno.sdk.schedule.manager.task.base.InDurationTask;
import group.flowbird.lordeno.sdk.schedule.manager.task.base.PreciseTimeTask;
import group.flowbird.lordeno.sdk.schedule.manager.task.interfaces.Task;

public interface TaskManager {
    void cancelTask(Task task);

    void cancelTaskByName(String taskName);

    TaskResult getResultByTaskName(String taskName);

    void putInDurationTask(InDurationTask task);

    void putPreciseTimeTask(PreciseTimeTask task);
}
