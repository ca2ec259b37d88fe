/*
 * Callback that forwards each invocation to the fragment's retry method.
 */
package group.flowbird.mpp.fragments

internal class RetryAction(private val fragment: EvCircularPaymentFragment) : () -> Unit {
    override fun invoke() = fragment.retry()
}
