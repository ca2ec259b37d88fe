/*
 * Serializes a Task into a JSON object string under the key names declared on Task.
 */
package taskjson;

import group.flowbird.lordeno.sdk.schedule.manager.task.interfaces.Task;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes a task as the JSON that TaskWorker reads back (the Task.KEY_* names).
 */
public class TaskJsonConverter {

    public static String toJson(Task task) {
        try {
            JSONObject json = new JSONObject();
            // With no executable class, org.json's put with a null value leaves the key out
            // entirely.
            json.put(Task.KEY_CLASS, task.getExecutableClass() != null ? task.getExecutableClass().getName() : null);
            json.put(Task.KEY_CRONTAB, task.crontabExpression());
            json.put(Task.KEY_IS_OPEN, task.isApplyOnlyOpen());
            json.put(Task.KEY_IS_REPEATABLE, task.isRepeatable());
            json.put(Task.KEY_NAME, task.taskName());
            json.put(Task.KEY_REPEAT_INTERVAL, task.repeatableInterval());
            return json.toString();
        } catch (JSONException e) {
            // org.json declares JSONException on put; it is thrown again unchecked, so callers
            // need no try block.
            throw new IllegalStateException(e);
        }
    }
}
