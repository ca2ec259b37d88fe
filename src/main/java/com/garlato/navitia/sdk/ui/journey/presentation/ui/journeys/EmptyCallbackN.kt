package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

/**
 * Empty no-argument action; calling it changes no state at all.
 */
object EmptyCallbackN : () -> Unit {
    override fun invoke() {}
}
