/*
 * Declares how a TaskResult is saved, read and deleted, with the task name as its key.
 */
package group.flowbird.lordeno.sdk.schedule.cash.interfaces;

import group.flowbird.lordeno.sdk.schedule.cash.data.result.TaskResult;

public interface ITaskStorage {

    void saveTaskResult(String taskName, TaskResult taskResult);

    TaskResult getTaskResult(String taskName);

    void deleteTask(String taskName);
}
