/*
 * Sets the PCard registration screen's icon to a fixed drawable and takes the login field's hint
 * colour from UiParams.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.PcardReristrationBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

class PCardRegistrationFragmentSetter : FragmentUiParamsBehaviour {

    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {

        val layoutBinding = binding as PcardReristrationBinding

        // The icon resource is fixed rather than taken from UiParams, so every brand shows the
        // same image.
        layoutBinding.forgotPasswordIcon.setImageResource(R.drawable.ic_pcard)
        layoutBinding.loginEditText.setHintTextColor(uiParams.inputHintTextColor)
    }
}
