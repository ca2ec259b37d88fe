/*
 * Callback that asks the user to turn on device location and notifies the roadmap fragment once it
 * is enabled.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.garlato.navitia.sdk.engine.toolbox.extension.showEnableLocationDialog

internal class EnableLocationDialog(
    private val button: ExtendedFloatingActionButton,
    private val fragment: RoadmapFragment
) : () -> Unit {
    override fun invoke() {
        button.context.showEnableLocationDialog(fragment.locationSettingsLauncher) {
            // This runs only when the dialog helper calls the lambda, not on invoke.
            fragment.onLocationEnabled()
        }
    }
}
