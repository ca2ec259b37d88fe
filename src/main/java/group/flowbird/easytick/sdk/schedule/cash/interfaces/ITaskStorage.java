package group.flowbird.easytick.sdk.schedule.cash.interfaces;

import group.flowbird.easytick.sdk.schedule.cash.data.result.TaskResult;

/**
 * Persists the latest result of each task, keyed by the task name.
 */
public interface ITaskStorage {

    void saveTaskResult(String taskName, TaskResult taskResult);

    TaskResult getTaskResult(String taskName);

    void deleteTask(String taskName);
}
