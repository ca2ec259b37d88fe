/*
 * Colours the notification setup screen from a UiParams palette. One call casts the binding and
 * pushes colours onto each checkbox, label, button and background. It reads UiParams and keeps no
 * state of its own.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.NotificationsSetupBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnCheckBox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class AccountNotificationFragmentSetter: FragmentUiParamsBehaviour {
    /**
     * The cast has no null or type check, so a null binding or one of another layout type throws
     * instead of being skipped.
     */
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        (binding as NotificationsSetupBinding).apply {

            // All five reminder checkboxes get the same three values, in checked, default and text
            // order, so changing one palette entry changes every checkbox here alike.
            ackAfterPaymentsSMSCheckBox.applyColorOnCheckBox(
                uiParams.checkBoxCheckedColor,
                uiParams.checkBoxDefaultColor,
                uiParams.mainTextColor
            )

            pushReminderCheckBox.applyColorOnCheckBox(
                uiParams.checkBoxCheckedColor,
                uiParams.checkBoxDefaultColor,
                uiParams.mainTextColor
            )

            confirmationEmailCheckBox.applyColorOnCheckBox(
                uiParams.checkBoxCheckedColor,
                uiParams.checkBoxDefaultColor,
                uiParams.mainTextColor
            )

            emailReminderCheckBox.applyColorOnCheckBox(
                uiParams.checkBoxCheckedColor,
                uiParams.checkBoxDefaultColor,
                uiParams.mainTextColor
            )

            smsReminderCheckBox.applyColorOnCheckBox(
                uiParams.checkBoxCheckedColor,
                uiParams.checkBoxDefaultColor,
                uiParams.mainTextColor
            )

            // The hourly and long-term labels take separate ticket colours, and itemHourlyText and
            // timeFromLabel below repeat that same split.
            hourlyDelayReminderTextView.applyTextColor(uiParams.hourlyTicketColor)
            longTermDelayReminderTextView.applyTextColor(uiParams.longTermTicketColor)
            // The background helper takes the whole UiParams while the text helper takes one
            // colour, so the button's fill and its label come from different palette entries.
            floatingBottomButton.root.applyMainThemeButtonBackground(uiParams)
            floatingBottomButton.root.applyTextColor(uiParams.primaryButton100)
            itemHourlyText.applyTextColor(uiParams.hourlyTicketColor)
            timeFromLabel.applyTextColor(uiParams.longTermTicketColor)
            reminderRoot.setBackgroundColor(uiParams.subViewBGColor)
        }

    }
}
