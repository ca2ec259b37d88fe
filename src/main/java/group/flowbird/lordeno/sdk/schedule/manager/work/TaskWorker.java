/*
 * Base WorkManager worker that wraps a subclass's execute() with the scheduling rules carried in
 * its input. doWork parses the task JSON from the single input entry and runs execute() unless the
 * app must be open and is not. It records SUCCESS or FAILURE with a timestamp in a
 * DataBaseTaskStorage under the task name. When the JSON marks the task repeatable, it enqueues
 * another one-time request for the class named in the JSON after the repeat interval.
 */
package group.flowbird.lordeno.sdk.schedule.manager.work;

import android.app.ActivityManager;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import group.flowbird.lordeno.sdk.schedule.cash.DataBaseTaskStorage;
import group.flowbird.lordeno.sdk.schedule.cash.data.result.TaskResult;
import group.flowbird.lordeno.sdk.schedule.cash.data.result.TaskResultStatus;
import group.flowbird.lordeno.sdk.schedule.cash.interfaces.ITaskStorage;
import group.flowbird.lordeno.sdk.schedule.manager.WorkTaskManager;
import group.flowbird.lordeno.sdk.schedule.manager.task.base.InDurationTask;
import group.flowbird.lordeno.sdk.schedule.manager.task.interfaces.Task;

import taskjson.TaskJsonConverter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public abstract class TaskWorker extends Worker {
    /**
     * This is the only key in the input Data; getArguments writes it and parseInputData reads it.
     */
    private static final String KEY_JSON_TASK = "KEY_JSON_TASK";

    private ITaskStorage taskStorage;

    public TaskWorker(
            @NonNull Context context,
            @NonNull WorkerParameters workerParams
    ) {
        super(context, workerParams);
        taskStorage = new DataBaseTaskStorage(context);
    }

    private void checkRepeatable(JSONObject inputJsonObject) {
        Boolean isRepeatable = jsonGetBoolean(inputJsonObject, Task.KEY_IS_REPEATABLE);
        if (isRepeatable == null) {
            return;
        }
        if (isRepeatable) {
            registerAgain(inputJsonObject);
        }
    }

    /**
     * The worker sees only the fields that task.toJson() writes under the Task KEY_ names, because
     * doWork and registerAgain read those keys back.
     */
    public static Data getArguments(Task task) {
        return new Data
                .Builder()
                .putString(KEY_JSON_TASK, task.toJson())
                .build();
    }

    /**
     * True when the base activity of any task reported by ActivityManager belongs to this app's
     * package; package names are compared case-insensitively.
     */
    private boolean isRunning(Context context) {
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks =
                activityManager.getRunningTasks(Integer.MAX_VALUE);
        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (context
                    .getPackageName()
                    .equalsIgnoreCase(task.baseActivity.getPackageName()))
                return true;
        }
        return false;
    }

    /**
     * Each jsonGet helper logs and swallows any exception, including a missing key or a wrong
     * type: booleans become null, longs become 0 and strings become null.
     */
    private Boolean jsonGetBoolean(JSONObject jsonObject, String key) {
        try {
            return jsonObject.getBoolean(key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private long jsonGetLong(JSONObject jsonObject, String key) {
        try {
            return jsonObject.getLong(key);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    private String jsonGetString(JSONObject jsonObject, String key) {
        try {
            return jsonObject.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Malformed JSON yields an empty object, so the run falls back to defaults: execute() runs
     * unconditionally, the task name is null and nothing is repeated.
     */
    private JSONObject parseInputData() {
        try {
            return new JSONObject(
                    getInputData().getString(KEY_JSON_TASK)
            );
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    /**
     * Rebuilds the task from the JSON of the run that just finished; each override reads its value
     * from that object again on every call.
     */
    private void registerAgain(
           final JSONObject taskObject
    ) {
        final Context context = getApplicationContext();
        final WorkTaskManager taskManager = new WorkTaskManager(
                context,
                taskStorage
        );
        // putInDurationTask cancels all work tagged with this task name, a tag the running request
        // also carries, and then enqueues the next run.
        taskManager.putInDurationTask(new InDurationTask() {
            @Override
            public long calculateAfterDuration() {
                // The repeat interval becomes the initial delay; if KEY_REPEAT_INTERVAL is
                // missing, jsonGetLong gives 0 and the next run starts with no delay.
                return jsonGetLong(
                        taskObject,
                        Task.KEY_REPEAT_INTERVAL
                );
            }

            @Override
            public String crontabExpression() {
                return jsonGetString(
                        taskObject,
                        Task.KEY_CRONTAB
                );
            }

            @Override
            public Class<? extends Worker> getExecutableClass() {
                try {
                    // The class is loaded by the name stored under KEY_CLASS; if no such class is
                    // found, null is returned.
                    return (Class<? extends Worker>) Class.forName(
                            jsonGetString(
                                    taskObject,
                                    Task.KEY_CLASS
                            )
                    );
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public final String toJson() {
                return TaskJsonConverter.toJson(this);
            }

            @Override
            public boolean isApplyOnlyOpen() {
                Boolean taskResult = jsonGetBoolean(
                        taskObject,
                        Task.KEY_IS_OPEN
                );
                return taskResult != null ? taskResult : false;
            }

            @Override
            public boolean isRepeatable() {
                Boolean taskResult = jsonGetBoolean(
                        taskObject,
                        Task.KEY_IS_REPEATABLE
                );
                return taskResult != null ? taskResult : false;
            }

            @Override
            public long repeatableInterval() {
                return jsonGetLong(
                        taskObject,
                        Task.KEY_REPEAT_INTERVAL
                );
            }

            @Override
            public String taskName() {
                return jsonGetString(
                        taskObject,
                        Task.KEY_NAME
                );
            }
        });
    }

    /**
     * Null or false runs execute() directly; true first requires isRunning to report the app as
     * running, otherwise the result is failure without executing. Any exception from isRunning or
     * execute() is turned into failure.
     */
    private Result run(Boolean applyOnlyWhenOpen) {
        try {
            boolean isExecutable = true;
            if (applyOnlyWhenOpen != null) {
                if (applyOnlyWhenOpen) {
                    isExecutable = isRunning(getApplicationContext());
                }
            }
            return isExecutable
                    ? execute()
                    : Result.failure();
        } catch (Exception x) {
            return Result.failure();
        }
    }

    private void saveResult(
            Result result,
            String taskName
    ) {
        // Only Result.Success counts as SUCCESS; failure and retry are both stored as FAILURE.
        TaskResultStatus status = result instanceof Result.Success
                ? TaskResultStatus.SUCCESS
                : TaskResultStatus.FAILURE;
        TaskResult taskResult = new TaskResult(
                status,
                System.currentTimeMillis()
        );
        // The result is stored under the name read from KEY_NAME, which is null when the JSON
        // lacks it.
        taskStorage.saveTaskResult(taskName, taskResult);
    }

    @Override
    public void onStopped() {
        super.onStopped();
    }

    @NonNull
    @Override
    public Result doWork() {
        JSONObject inputJsonObject = parseInputData();

        Boolean onlyOpen = jsonGetBoolean(inputJsonObject, Task.KEY_IS_OPEN);
        Result result = run(onlyOpen);

        String taskName = jsonGetString(inputJsonObject, Task.KEY_NAME);
        saveResult(result, taskName);

        // This runs after the result is saved, whether or not execute() succeeded, so a failed run
        // is still rescheduled.
        checkRepeatable(inputJsonObject);
        return result;
    }

    protected abstract Result execute();

}
