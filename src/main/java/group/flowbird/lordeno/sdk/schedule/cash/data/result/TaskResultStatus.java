/*
 * Renaming a constant changes its stored name, so records already stored would no longer match it.
 */
package group.flowbird.lordeno.sdk.schedule.cash.data.result;

/**
 * Outcome of the last run of a task; stored by its name.
 */
public enum TaskResultStatus {
    SUCCESS,
    FAILURE,
    NOT_EXECUTE
}
