/*
 * Contract for per-screen styling: each implementation applies UiParams colors to one fragment's
 * view binding.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

interface FragmentUiParamsBehaviour {
    fun setParams(binding: ViewBinding?, uiParams: UiParams)
}
