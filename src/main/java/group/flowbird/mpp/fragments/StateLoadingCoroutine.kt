/*
 * Suspending block that loads the fragment's image and stores the result, which may be null, in
 * the Compose state.
 */
package group.flowbird.mpp.fragments

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import kotlinx.coroutines.CoroutineScope

internal class StateLoadingCoroutine(
    private val state: MutableState<ImageBitmap?>,
    private val fragment: EvCircularPaymentFragment,
) : suspend (CoroutineScope) -> Unit {
    public override suspend fun invoke(coroutineScope: CoroutineScope) {
        state.value = fragment.loadImage()
    }
}
