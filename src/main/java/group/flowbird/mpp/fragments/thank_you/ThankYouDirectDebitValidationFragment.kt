/*
 * Reuses the shared thank-you screen from BaseThankYouFragment. After the base view setup, it
 * hides the pay-parking text and the skip button, shows the add-card button relabelled as a
 * get-started action, and fills the title and body with bank-transfer success strings.
 */
package group.flowbird.mpp.fragments.thank_you

import android.os.Bundle
import android.view.View

import group.flowbird.mpp.R

class ThankYouDirectDebitValidationFragment: BaseThankYouFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These changes run after super.onViewCreated, so they are applied on top of the base
        // class's own view setup.
        requireBinding().also {
            it.addCardButton.visibility = View.VISIBLE
            it.tvPayYourParking.visibility = View.GONE
            it.skipButton.visibility = View.GONE
            //use Bank Transfer text in DD
            it.thankYouTitle.text = getTranslatedString(R.string.business_acc_registration_initiate_bank_transfer_success_title_text)
            it.tvYouHaveAccess1.text = getTranslatedString(R.string.business_acc_registration_initiate_bank_transfer_success_text)
            it.addCardButton.text = getTranslatedString(R.string.welcome_screen_us_get_started_button_label)
            // Despite its name, the button adds no card here; a tap only calls
            // trackParkingRedirect.
            it.addCardButton.setOnClickListener {
                trackParkingRedirect()
            }
        }
    }

    /**
     * Overrides the base values with zero and no email label.
     */
    override val pspCount: Int get() {
        return 0
    }

    override val confirmationEmailLabel: String? get() {
        return null
    }
}
