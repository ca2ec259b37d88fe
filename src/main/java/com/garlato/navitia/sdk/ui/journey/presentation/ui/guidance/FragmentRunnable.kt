/*
 * Runnable that refreshes the fragment's remaining time by calling updateRemainingTime on each
 * run.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance

private class FragmentRunnable(private val fragment: GuidanceFragment) : Runnable {

    override fun run() {
        with(fragment) {
            updateRemainingTime()
        }
    }
}
