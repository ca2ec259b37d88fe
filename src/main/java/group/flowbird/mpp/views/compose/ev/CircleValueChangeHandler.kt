/*
 * Forwards each slider value to the view model after storing a rotation derived from it.
 */
package group.flowbird.mpp.views.compose.ev

import androidx.compose.runtime.MutableState
import group.flowbird.mpp.viewModel.evPayments.EvCircularPaymentsViewModel

internal class CircleValueChangeHandler(
    private val model: EvCircularPaymentsViewModel,
    private val rotationTextValue: MutableState<Float>
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        // This is 15 units of rotation per 120 of value, so 480 gives 60; the cap of 360 is
        // reached at 2880.
        val newSweep = 15f * value / 120f
        rotationTextValue.value = newSweep.coerceAtMost(360f)

        // Handle value change in the view model
        model.onValueChanged(value)
    }
}
