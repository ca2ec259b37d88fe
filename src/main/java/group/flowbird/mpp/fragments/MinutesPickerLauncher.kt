/*
 * Shows the minutes picker dialog, preset to 15 minutes, through the activity's fragment manager
 * under the tag TIME_MINUTES.
 */
package group.flowbird.mpp.fragments

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity

internal class MinutesPickerLauncher(private val activity: FragmentActivity) : () -> Unit {
    override fun invoke() {
        MinutesPickerDialog().apply {
            arguments = bundleOf("minutes picked" to 15)
        }.also {
            it.show(activity.supportFragmentManager, "TIME_MINUTES")
        }
    }
}
