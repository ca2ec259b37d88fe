/*
 * Stores the outcomes of scheduled tasks in a Room database, keyed by rule name. A result is saved
 * as its status text plus a time and mapped back to a TaskResult on read. A rule with no stored
 * row reads as NOT_EXECUTE with time 0.
 */
package group.flowbird.lordeno.sdk.schedule.cash;

import android.content.Context;

import androidx.room.Room;

import group.flowbird.lordeno.sdk.schedule.cash.data.result.TaskResult;
import group.flowbird.lordeno.sdk.schedule.cash.data.result.TaskResultStatus;
import group.flowbird.lordeno.sdk.schedule.cash.database.ScheduleDataBase;
import group.flowbird.lordeno.sdk.schedule.cash.database.model.StoredTask;
import group.flowbird.lordeno.sdk.schedule.cash.interfaces.ITaskStorage;

public class DataBaseTaskStorage implements ITaskStorage {

    private ScheduleDataBase dataBase;

    public DataBaseTaskStorage(Context context) {
        // allowMainThreadQueries lets these synchronous DAO calls run on the UI thread.
        // fallbackToDestructiveMigration rebuilds the tables when the schema version changes,
        // which discards any stored results.
        dataBase =  Room.databaseBuilder(
                context,
                ScheduleDataBase.class,
                "task_schedule_database").allowMainThreadQueries().fallbackToDestructiveMigration().build();
    }

    private TaskResult mapStoredTask(StoredTask task) {
        if (task == null) {
            return new TaskResult(TaskResultStatus.NOT_EXECUTE, 0L);
        } else {
            // valueOf throws IllegalArgumentException if the stored status text is not the name of
            // a TaskResultStatus constant.
            TaskResultStatus resultStatus = TaskResultStatus.valueOf(task.getStatus());
            return new TaskResult(resultStatus, task.getTime());
        }
    }

    @Override
    public void deleteTask(String ruleName) {
        dataBase.taskDAO().deleteByName(ruleName);
    }

    @Override
    public TaskResult getTaskResult(String ruleName) {
        StoredTask storedTask = dataBase.taskDAO().getTask(ruleName);
        return mapStoredTask(storedTask);
    }

    @Override
    public void saveTaskResult(String ruleName, TaskResult taskResult) {
        // Stores the status as its toString text, which mapStoredTask later turns back into a
        // status through valueOf.
        dataBase.taskDAO().saveBasket(new StoredTask(ruleName, taskResult.getStatus().toString(), taskResult.getTime()));
    }
}
