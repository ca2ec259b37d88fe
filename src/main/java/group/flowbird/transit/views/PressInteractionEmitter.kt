/*
 * Emits a press, runs the callback, then emits a release tied to that same press, so observers see
 * a complete press cycle.
 */
package group.flowbird.transit.views

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction

internal suspend fun pressInteractionEmitter(
    source: MutableInteractionSource,
    press: PressInteraction.Press,
    onRelease: () -> Unit
) {
    source.emit(press)
    onRelease.invoke()
    source.emit(PressInteraction.Release(press))
}
