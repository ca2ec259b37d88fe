/*
 * Checks that the zip code, house, address, city and country fields of a billing address are not
 * empty, with a field-specific error message for each. A validator is built only when both the
 * context and that field's layout exist. The secondary constructor finds the five layouts by id in
 * a view. validate stops at the first failing field, and any missing validator makes the whole
 * step invalid.
 */
package group.flowbird.mpp.validation.fieldsValidator

import android.content.Context
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.validation.Validator
import group.flowbird.mpp.validation.inputLayout.EmptyInputLayoutValidator

class BillingAddressStepFieldValidator(
        context: Context?,
        tiZipCode: TextInputLayout?,
        tiHouse: TextInputLayout?,
        tiAddress: TextInputLayout?,
        tiCity: TextInputLayout?,
        tiCountry: TextInputLayout?
) : Validator {

    private var zipCodeValidator: EmptyInputLayoutValidator? = null
    private var houseValidator: EmptyInputLayoutValidator? = null
    private var addressValidator: EmptyInputLayoutValidator? = null
    private var cityValidator: EmptyInputLayoutValidator? = null
    private var countryValidator: EmptyInputLayoutValidator? = null

    init {
        // With a null context no validator is created, so validate always returns false.
        context?.let {
            tiZipCode?.let {
                zipCodeValidator = EmptyInputLayoutValidator(context, tiZipCode, R.string.account_setup_billing_address_postal_code_error_label_text)
            }
            tiHouse?.let {
                houseValidator = EmptyInputLayoutValidator(context, tiHouse, R.string.account_setup_billing_house_number_error_label_text)
            }
            tiAddress?.let {
                addressValidator = EmptyInputLayoutValidator(context, tiAddress, R.string.account_setup_billing_address_address_error_label_text)
            }
            tiCity?.let {
                cityValidator = EmptyInputLayoutValidator(context, tiCity, R.string.account_setup_billing_address_city_error_label_text)
            }
            tiCountry?.let {
                countryValidator = EmptyInputLayoutValidator(context, tiCountry, R.string.my_account_information_choose_country)
            }
        }
    }

    /**
     * Each layout is looked up by id; a null view passes null for all five.
     */
    constructor(context: Context?, view: View?) :
            this(context,
                    view?.findViewById(R.id.tiZipCode),
                    view?.findViewById(R.id.tiHouse),
                    view?.findViewById(R.id.tiAddress),
                    view?.findViewById(R.id.tiCity),
                    view?.findViewById(R.id.tiCountry))

    override fun validate(): Boolean {
        // This chain short-circuits. For example, if the house field is empty, the address, city
        // and country validators are not run at all. A null validator compares as not true and
        // fails the chain.
        return zipCodeValidator?.validate() == true
                && houseValidator?.validate() == true
                && addressValidator?.validate() == true
                && cityValidator?.validate() == true
                && countryValidator?.validate() == true
    }
}
