/*
 * Describes a load outcome: two shared instances for loaded and loading, or a new failed state per
 * call carrying an optional message.
 */
package group.flowbird.mpp.fragments.base_recycler

data class NetworkState private constructor(val status: State, val msg: String? = null) {
    companion object {
        val LOADED: NetworkState = NetworkState(State.SUCCESS)
        val LOADING: NetworkState = NetworkState(State.RUNNING)
        fun error(msg: String?): NetworkState = NetworkState(State.FAILED, msg)
    }
}
