/*
 * Composable callback that renders the fragment's content screen with its bottom sheet when
 * invoked.
 */
package group.flowbird.mpp.fragments

import androidx.compose.runtime.Composable

internal class ContentComposable(private val fragment: EvCircularPaymentFragment) :
    @Composable () -> Unit {
    @Composable
    public override fun invoke() {
        fragment.ContentScreenWithBottomSheet()
    }
}
