package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

/**
 * Wraps a callback and runs it unchanged on each invocation.
 */
internal class InvokeCallbackWrapper(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() = callback.invoke()
}
