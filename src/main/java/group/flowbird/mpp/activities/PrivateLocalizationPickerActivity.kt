/*
 * Picker for the account and registration forms. Each country holder is kept as it comes, whatever
 * the country code.
 */
package group.flowbird.mpp.activities

import group.flowbird.mpp.holders.CountryHolder

/**
 * Country or language picker of the account and registration forms; it returns the pick.
 */
class PrivateLocalizationPickerActivity : LocalizationPickerActivity() {

    override fun overrideCountryName(countryCode: Int?, countryHolder: CountryHolder): CountryHolder = countryHolder
}
