/*
 * Sets the rate-plan screen's container background to mainBGColor and colours its header text
 * through CodeHelpers.applyTextBlackColor.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding

import app.helpers.CodeHelpers

import group.flowbird.mpp.databinding.AccountRatePlanFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

class MyAccountRatePlanFragmentSetter : FragmentUiParamsBehaviour {

    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {

        val layoutBinding = binding as AccountRatePlanFragmentBinding

        layoutBinding.container.setBackgroundColorForView(uiParams.mainBGColor)
        // headerTextView is an included layout binding, so its root view is the one coloured, and
        // the label string names that path.
        CodeHelpers.applyTextBlackColor(
            layoutBinding.headerTextView.root,
            "headerTextView.root",
            uiParams,
            layoutBinding.headerTextView.root,
        )

    }
}
