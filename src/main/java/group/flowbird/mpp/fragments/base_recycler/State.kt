/*
 * The three phases a NetworkState can report: running, succeeded, failed.
 */
package group.flowbird.mpp.fragments.base_recycler

enum class State {
    RUNNING,
    SUCCESS,
    FAILED
}
