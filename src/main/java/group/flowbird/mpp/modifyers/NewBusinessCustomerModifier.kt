/*
 * Binds business-customer form fields found on a view and copies their text into customer,
 * organization, postal and delivery address models. The constructor looks up the input layouts
 * once, and the read methods copy from those shared references. Address updates instead take a
 * separate view and look fields up by id on every call. A validator can be built over the company
 * name field.
 */
package group.flowbird.mpp.modifyers

import android.content.Context
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.model.customer.AddressModel
import group.flowbird.mpp.model.customer.CompanyModel
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.DeliverAddressModel
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.validation.fieldsValidator.BusinessCustomerFieldValidator
import group.flowbird.mpp.views.viewFields.MTextInputLayout

open class NewBusinessCustomerModifier(
    val context: Context,
    view: View,
) {
    /**
     * A field is null when its id is absent from the view; every read then goes through null-safe
     * calls.
     */
    protected val companyNameInputField: TextInputLayout?
    protected val identificationNumberInputField: TextInputLayout?
    protected val vatNumberInputField: TextInputLayout?
    protected val addressInputField: TextInputLayout?
    protected val postalCodeInputField: TextInputLayout?
    protected val cityInputField: TextInputLayout?
    protected val companySizeValues : Array<String>
    init {
            // A view with a matching id but another widget type fails the cast, and that is
            // rethrown as IllegalArgumentException.
            try {
                companyNameInputField = view.findViewById(R.id.companyNameTextInputField)
                identificationNumberInputField =
                    view.findViewById(R.id.identificationNumberTextInputField)
                vatNumberInputField = view.findViewById(R.id.vatNumberTextInputField)
                addressInputField = view.findViewById(R.id.addressTextInputField)
                postalCodeInputField = view.findViewById(R.id.postalCodeTextInputField)
                cityInputField = view.findViewById(R.id.cityTextInputField)
            } catch (e: ClassCastException) {
                throw IllegalArgumentException("Some input fields not found on view")
            }
        // Loaded from resources once, at construction.
        companySizeValues = context.resources.getStringArray(R.array.companies_size_values)
    }

    private fun readOrganizationFields(organization: CompanyModel) {
        // If the layout or editText is null, the chain yields null and toString() stores the
        // literal string "null".
        organization.name = companyNameInputField?.editText?.text.toString()
        organization.identificationNumber = identificationNumberInputField?.editText?.text.toString()
        organization.vatID = vatNumberInputField?.editText?.text.toString()
        readAddressFields(organization.getAddress())
    }

    private fun readAddressFields(address: AddressModel) {
        address.streetAddress = addressInputField?.editText?.text.toString()
        address.postalCode = postalCodeInputField?.editText?.text.toString()
        address.addressLocality = cityInputField?.editText?.text.toString()

        // The country comes from the saved favourite country code, not from a form field.
        address.addressCountry = ParkeonUtils.getFavouriteCountryCode(context)
    }

    /**
     * Only the company name field is passed to the validator; the other three arguments are null.
     */
    fun initValidator(): BusinessCustomerFieldValidator {
        return BusinessCustomerFieldValidator(context, companyNameInputField, null, null, null)
    }

    /**
     * Creates an empty organization when there is none, so the read below always has a target; an
     * existing organization is overwritten in place.
     */
    fun updateCustomerOrganization(customer: CustomerModel) {
        if(customer.organization == null)
            customer.organization = CompanyModel()
        customer.organization?.run {
                readOrganizationFields(this)
        }
    }
    /**
     * A null address does nothing. A null view makes each field the string "null".
     */
    fun updateDeliverAddress(address: DeliverAddressModel?, view: View?, countryCode: String?) {
        address?.let {
            it.postalCode = view?.findViewById<MTextInputLayout>(R.id.tiZipCode)?.editText?.text.toString()
            it.streetNumber = view?.findViewById<MTextInputLayout>(R.id.tiHouse)?.editText?.text.toString()
            it.streetName = view?.findViewById<MTextInputLayout>(R.id.tiAddress)?.editText?.text.toString()
            it.addressLocality = view?.findViewById<MTextInputLayout>(R.id.tiCity)?.editText?.text.toString()
            it.addressCountry = countryCode
            // Built after number and name are read, e.g. "12" and "Main St" give "12 Main St".
            it.streetAddress = "${it.streetNumber} ${it.streetName}"
        }
    }

    /**
     * Same steps as updateDeliverAddress, but applied to a postal AddressModel.
     */
    fun updatePostalAddress(address: AddressModel?, view: View?, countryCode: String?) {
        address?.let {
            it.postalCode = view?.findViewById<MTextInputLayout>(R.id.tiZipCode)?.editText?.text.toString()
            it.streetNumber = view?.findViewById<MTextInputLayout>(R.id.tiHouse)?.editText?.text.toString()
            it.streetName = view?.findViewById<MTextInputLayout>(R.id.tiAddress)?.editText?.text.toString()
            it.addressLocality = view?.findViewById<MTextInputLayout>(R.id.tiCity)?.editText?.text.toString()
            it.addressCountry = countryCode
            it.streetAddress = "${it.streetNumber} ${it.streetName}"
        }
    }
}
