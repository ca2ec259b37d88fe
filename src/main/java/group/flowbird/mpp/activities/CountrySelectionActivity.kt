/*
 * Country picker built on LocalizationPickerActivity. The boolean extra
 * FAVOURITE_COUNTRY_SELECTION turns on the base class's default favourite-country popup; without
 * the extra the popup stays off.
 */
package group.flowbird.mpp.activities

import group.flowbird.mpp.holders.CountryHolder

/**
 * Country picker: returns the picked country, or, started with [FAVOURITE_COUNTRY_SELECTION] on the
 * first start, stores it as the favourite country and opens the login screen.
 */
class CountrySelectionActivity : LocalizationPickerActivity() {

    override val isShowDefaultFavoriteCountryPopup: Boolean
        get() = intent.getBooleanExtra(FAVOURITE_COUNTRY_SELECTION, false)

    /**
     * The holder is returned as it comes, whatever the country code.
     */
    override fun overrideCountryName(countryCode: Int?, countryHolder: CountryHolder): CountryHolder = countryHolder

    companion object {
        const val FAVOURITE_COUNTRY_SELECTION = "group.flowbird.mpp.favourite_country_selection"
    }
}
