/*
 * Reuses the registration screen and only changes how the service fills it.
 */
package group.flowbird.transit.fragment.services

import lordeno.response.model.Product
import group.flowbird.mpp.utils.ApplicationUtils

/**
 * Registration to the open-payment service (operator "OPENPAYMENT"), where the card paid with is
 * the ticket: the same registration form, with the service's description shown above it.
 */
class RegistrationDistributeServiceFragment(
    trackScreenNameResId: Int? = null
) : RegistrationServiceFragment(trackScreenNameResId) {

    /**
     * Only the title is set, from the small description shown as HTML. When that description is
     * null the title is left unchanged.
     */
    override fun initUIWithData(service: Product) {
        service.descriptionSmall?.let {
            typedBinding.transitThirdPartyTitle.text = ApplicationUtils.formatHtmlString(it)
        }
    }
}
