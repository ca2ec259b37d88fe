/*
 * Schedules tasks as one-time WorkManager requests and reads back their stored results. Each
 * request runs the task's Worker class, is tagged with the task name and carries the task's JSON
 * as input through TaskWorker.getArguments. Both put methods first cancel all work with that tag,
 * then set an initial delay: relative for InDurationTask, derived from an absolute time for
 * PreciseTimeTask. Once the weakly held Context has been collected, every public method does
 * nothing, and the result lookup returns null.
 */
package group.flowbird.lordeno.sdk.schedule.manager;

import android.content.Context;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.Worker;

import group.flowbird.lordeno.sdk.schedule.cash.data.result.TaskResult;
import group.flowbird.lordeno.sdk.schedule.cash.interfaces.ITaskStorage;
import group.flowbird.lordeno.sdk.schedule.manager.interfaces.TaskManager;
import group.flowbird.lordeno.sdk.schedule.manager.task.base.InDurationTask;
import group.flowbird.lordeno.sdk.schedule.manager.task.base.PreciseTimeTask;
import group.flowbird.lordeno.sdk.schedule.manager.task.interfaces.Task;
import group.flowbird.lordeno.sdk.schedule.manager.work.TaskWorker;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class WorkTaskManager implements TaskManager {

    private WeakReference<Context> weakReference;
    private ITaskStorage mTaskStorage;

    public WorkTaskManager(Context context, ITaskStorage taskStorage){
        this.weakReference = new WeakReference<>(context);
        this.mTaskStorage = taskStorage;
    }

    /**
     * The tag is what cancelTaskByName matches, so two tasks that share a name cancel each other's
     * pending work.
     */
    private WorkRequest.Builder applyParams(WorkRequest.Builder builder,
                                            Task task) {
        return builder
                .addTag(task.taskName())
                .setInputData(TaskWorker.getArguments(task));
    }

    /**
     *
     *  Calculate duration between now and target time
     *
     *  positive : target is newer than now
     *  negative : target is older than now
     *  target = now 0
     */
    private long calculateDeltaDuration(
            long targetTime
    ) {
        return targetTime - Calendar.getInstance().getTimeInMillis();
    }

    private WorkRequest.Builder getRequest(Task task) {
        Class<? extends Worker> executableClass = task.getExecutableClass();
        WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(executableClass);
        return applyParams(builder, task);
    }

    @Override
    public void cancelTask(Task task) {
        if(weakReference.get() == null){
            return;
        }
        cancelTaskByName(task.taskName());
    }

    @Override
    public void cancelTaskByName(String taskName) {
        if(weakReference.get() == null){
            return;
        }
        WorkManager.getInstance(weakReference.get()).cancelAllWorkByTag(taskName);
    }

    @Override
    public TaskResult getResultByTaskName(String taskName) {
        if(weakReference.get() == null){
            return null;
        }
        // The storage lookup itself does not use the Context; the check only makes a collected
        // Context yield null.
        return mTaskStorage.getTaskResult(taskName);
    }

    @Override
    public void putInDurationTask(InDurationTask task) {
        if(weakReference.get() == null){
            return;
        }
        // Without this, a request already pending under the same name would still run alongside
        // the new one.
        cancelTask(task);

        WorkRequest.Builder request = getRequest(task);

        // calculateAfterDuration is read as milliseconds from now.
        request.setInitialDelay(
                task.calculateAfterDuration(),
                TimeUnit.MILLISECONDS
        );

        WorkManager.getInstance(weakReference.get())
                .enqueue(request.build());
    }

    @Override
    public void putPreciseTimeTask(PreciseTimeTask task) {
        if(weakReference.get() == null){
            return;
        }
        cancelTask(task);

        WorkRequest.Builder request = getRequest(task);

        // The absolute time becomes a relative delay measured at this moment; for example, a
        // target 60000 ms ahead of now gives a 60000 ms initial delay.
        request.setInitialDelay(
                calculateDeltaDuration(
                        task.calculateAtTime()),
                TimeUnit.MILLISECONDS
        );

        WorkManager.getInstance(weakReference.get())
                .enqueue(request.build());
    }

}
