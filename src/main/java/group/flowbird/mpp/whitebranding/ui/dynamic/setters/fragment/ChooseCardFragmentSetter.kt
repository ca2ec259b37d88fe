/*
 * Colours the choose-card-type screen. The title gets theme text and icon colours, and the card
 * list gets coloured fading edges. It implements FragmentUiParamsBehaviour directly, so there is
 * no parent styling step.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.ChooseCardTypeBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnRecycleViewFadeEdges
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorTintOnTextViewDrawables
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.getIconColorFromUiParams

class ChooseCardFragmentSetter : FragmentUiParamsBehaviour {

    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // The cast throws on a null or foreign binding.
        val bind =  binding as ChooseCardTypeBinding
        bind.apply {
            chooseCardTitle.apply {
                applyTextColor(  uiParams )
                // The drawables are tinted with the icon colour, which getIconColorFromUiParams
                // derives and which may differ from the text colour set just above.
                applyColorTintOnTextViewDrawables(getIconColorFromUiParams(uiParams))

            }

            cardsTypeRecyclerView.apply {
                // Only the fading edges take themeColor.
                applyColorOnRecycleViewFadeEdges(uiParams.themeColor)
            }
        }
    }
}
