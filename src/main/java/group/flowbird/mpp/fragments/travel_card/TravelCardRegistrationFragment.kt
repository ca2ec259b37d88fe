/*
 * Registration screen for a travel card user, built on the private registration form. It shows a
 * form title and hides the birthday, gender and email subscription inputs. It then creates an
 * employee-category customer, copies the card number onto it and sends the creation request under
 * the card's parent id.
 */
package group.flowbird.mpp.fragments.travel_card

import android.os.Bundle
import android.view.View
import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fragments.registration.PrivateRegistrationFragment
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.rest.Rest

class TravelCardRegistrationFragment : PrivateRegistrationFragment() {
    private var travelCardNumber: String? = null
    private var travelCardParentId: String? = null

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        getBinding().apply {
            registrationFormTitle.visibility = View.VISIBLE
            registrationFormTitle.text = getTranslatedString(R.string.travelcard_user_registration_form_title)
            birthdayInputField.visibility = View.GONE
            genderPickInputField.visibility = View.GONE
            eulaLayout.emailSubscriptionCheckbox.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both values fall back to an empty string when the key is absent, and stay null when the
        // fragment has no arguments.
        travelCardNumber = arguments?.getString("travel_card_number", "")
        travelCardParentId = arguments?.getString("travel_card_parent_id", "")
        newCustomer = CustomerModel.create(CustomerCategory.EMPLOYEE)
    }

    override fun performCreateCustomerRequest() {
        setBasicAuthString()
        displayProgressDialog()
        // With a null or empty parent id, no request is enqueued.
        if (!travelCardParentId.isNullOrEmpty()) {
            createCustomerRequest = Rest.createTravelCardCustomer(travelCardParentId!!, newCustomer, newCustomer.password)
            createCustomerRequest?.enqueue(asCallback())
        }
    }

    override fun updateNewCustomer() {
        // Runs after the base form has copied its fields, so the travel card number is set on the
        // finished model.
        super.updateNewCustomer()
        newCustomer.travelCard = travelCardNumber
    }
}
