/*
 * Supplies the welcome screen with the customer's default PSP reference count, zero when missing,
 * and an email-confirmation header label.
 */
package group.flowbird.mpp.fragments.thank_you

import group.flowbird.mpp.R

class ThankYouFragment : BaseThankYouFragment() {
    override val pspCount: Int
        get() {
            return repository.accountRepository.currentCustomer?.defaultPspReference?.size ?: 0
        }
    override val confirmationEmailLabel: String
        get() = getTranslatedString(R.string.thanks_email_confirm)
}
