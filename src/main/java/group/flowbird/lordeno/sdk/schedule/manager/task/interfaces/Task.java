/*
 * Describes a schedulable job: the Worker class to run, its name, its open-app and repeat settings
 * and its JSON form. The KEY constants name the JSON fields that the worker reads back.
 */
package group.flowbird.lordeno.sdk.schedule.manager.task.interfaces;

import androidx.work.Worker;

public interface Task {

    String KEY_CLASS = "KEY_CLASS";
    String KEY_CRONTAB = "KEY_CRONTAB";
    String KEY_IS_OPEN = "KEY_IS_OPEN";
    String KEY_IS_REPEATABLE = "KEY_IS_REPEATABLE";
    String KEY_NAME = "KEY_NAME";
    String KEY_REPEAT_INTERVAL = "KEY_REPEAT_INTERVAL";
    Class<? extends Worker> getExecutableClass();

    String toJson();

    boolean isApplyOnlyOpen();

    boolean isRepeatable();

    /** In milisecond*/
    long repeatableInterval();

    String crontabExpression();

    String taskName();
}
