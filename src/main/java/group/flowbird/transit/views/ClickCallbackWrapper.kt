/*
 * Wraps a no-argument callback as a function object that forwards every invocation unchanged.
 */
package group.flowbird.transit.views

internal class ClickCallbackWrapper(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick.invoke()
    }
}
