/*
 * Styles the account information screen from UiParams. After casting the binding, it sets the
 * container background. Inside one with block it then colors the header, four dividers, the two
 * white section panels, the delete account control and five info items. Each call writes straight
 * to a view, and nothing is kept between runs.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.AccountInformationFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

class PersonalInformationFragmentSetter : FragmentUiParamsBehaviour {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        val accountBinding = binding as AccountInformationFragmentBinding

        accountBinding.container.setBackgroundColorForView(uiParams.mainBGColor)

        with(accountBinding) {
            // header
            headerTextView.applyTextColor(uiParams)

            // divider
            divider1.root.setBackgroundColorForView(uiParams.black20)
            // Each divider is an included layout, so the black20 color goes on its root view.
            divider2.root.setBackgroundColorForView(uiParams.black20)
            divider3.root.setBackgroundColorForView(uiParams.black20)
            divider4.root.setBackgroundColorForView(uiParams.black20)

            // login credentials
            tvLoginCredentials.applyTextColor(uiParams.black50)
            loginCredentialsLayout.setBackgroundColorForView(uiParams.white100)

            userDetailLayout.setBackgroundColorForView(uiParams.white100)
            // Both the text color and the button color get error100, so the delete action appears
            // entirely in the error color.
            deleteAccount.applyTextColor(uiParams.error100)
            deleteAccount.applyColorOnButton(uiParams.error100)

            // user details
            tvUserDetail.applyTextColor(uiParams.black50)

            // apply style onto items
            itemInfoEmail.applyColor(uiParams)
            // Each info item colors itself through its own applyColor, which takes the whole
            // UiParams rather than a single color.
            itemInfoPhone.applyColor(uiParams)
            itemInfoPassword.applyColor(uiParams)
            itemInfoSocialNetwork.applyColor(uiParams)
            itemInfoPersonal.applyColor(uiParams)
        }
    }
}
