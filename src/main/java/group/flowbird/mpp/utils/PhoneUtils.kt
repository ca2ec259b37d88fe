/*
 * Wraps one shared PhoneNumberUtil instance in top-level functions for example numbers, parsing,
 * formatting and normalization. Parse failures give null instead of throwing, and normalization
 * falls back to the input text. Normalization tries the favourite country as the default region
 * first, then reparses the text as international with a leading +.
 */
package group.flowbird.mpp.utils

import android.content.Context

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber

import group.flowbird.mpp.activities.AbstractActivity

private val phoneNumberUtil = PhoneNumberUtil.getInstance()

/**
 * Prefers a mobile example number and falls back to the general example; both are null for an
 * unknown region.
 */
fun getExamplePhoneNumber(countryCode: String): Phonenumber.PhoneNumber? {
        var exampleNumber: Phonenumber.PhoneNumber? = null
        exampleNumber = phoneNumberUtil.getExampleNumberForType(
            countryCode,
            PhoneNumberUtil.PhoneNumberType.MOBILE
        )
        if (exampleNumber == null) {
            exampleNumber = phoneNumberUtil.getExampleNumber(countryCode)
        }
        return exampleNumber
    }

    /**
     * The raw string is read as international by parsePhoneNumber, then formatted nationally.
     */
    fun getFormattedPhoneNumber(phoneNumber: String): String? {
        val parcedPhoneNumber = parsePhoneNumber(phoneNumber)
        return getFormattedPhoneNumber(parcedPhoneNumber)
    }

    /**
     * Maps a calling code to its main region, e.g. 44 to "GB"; unknown codes give "ZZ".
     */
    fun getRegionCodeForCountryCode(countryCode: Int): String {
        return phoneNumberUtil.getRegionCodeForCountryCode(countryCode)
    }



    fun parsePhoneNumber(phone: String?): Phonenumber.PhoneNumber? {
        var parcedPhoneNumber: Phonenumber.PhoneNumber? = null
        try {
            // Prepends a + so the text is read as international with no default region, which
            // means it must start with its calling code. A null phone gives null without parsing.
            parcedPhoneNumber = phone?.let { phoneNumberUtil.parse("+$it", "") }
        } catch (e: NumberParseException) {
        }
        return parcedPhoneNumber
    }



    fun parsePhoneNumber(phone: String, code: String): Phonenumber.PhoneNumber? {
        var parsedPhoneNumber: Phonenumber.PhoneNumber? = null
        try {
            // code is the default region for numbers without a +; a parse failure gives null.
            parsedPhoneNumber = phoneNumberUtil.parse(phone, code)
        } catch (e: NumberParseException) {
        }
        return parsedPhoneNumber
    }

    fun getFormattedPhoneNumber(parcedPhoneNumber: Phonenumber.PhoneNumber?): String? {
        return parcedPhoneNumber?.let {
            // The NATIONAL form, which can include a trunk prefix and separators, is passed
            // through StringUtils.getOnlyNumString before it is returned.
            StringUtils.getOnlyNumString(
                phoneNumberUtil.format(it, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
            )
        }
    }


    /*
*  Returns normalized number. Number cannot be parsed
* by libphonenumber we return it as it is
* */
fun normalizePhoneNumber(context: Context, number: String): String {
    val defaultFavouriteCountry = (context as? AbstractActivity)?.uiParams?.defaultFavouriteCountry
    // Reads the favourite country from shared preferences under a literal key, defaulting to the
    // activity's ui params, or to an empty region when both are missing.
    val favouriteCountry =
        context.parkeonSharedPreference.getString(
            "com.parkeon-mpp.androidapp.favourite_country",
            defaultFavouriteCountry
        ) ?: ""
    return normalizePhoneNumber(number, favouriteCountry)

}

/*
*  Returns normalized number. Number cannot be parsed
* by libphonenumber we return it as it is
* */
fun normalizePhoneNumber(number: String, countryCode: String): String {
    val phoneUtil = PhoneNumberUtil.getInstance()
    var normalizedPhoneNumber: String = number
    try {
        val parsedPhoneNumber = phoneUtil.parse(number, countryCode)
        val isValidNumber = phoneUtil.isValidNumber(parsedPhoneNumber)
        if (isValidNumber) {
            // A valid number becomes "(countryCode)nationalNumber", e.g. "0612345678" with region
            // "FR" gives "(33)612345678"; nationalNumber is numeric, so the trunk zero is dropped.
            normalizedPhoneNumber =
                "(${parsedPhoneNumber.countryCode})${parsedPhoneNumber.nationalNumber}"
        } else {
            // Otherwise the text is retried as international by prepending +, so digits that start
            // with a calling code still normalize when the region doesn't fit.
            val ruTrunkPhoneNumber = parsePhoneNumber(number)
            ruTrunkPhoneNumber?.let {
                if (phoneUtil.isValidNumber(ruTrunkPhoneNumber)) {
                    normalizedPhoneNumber =
                        "(${it.countryCode})${it.nationalNumber}"
                }
            }
        }
    } catch (e: NumberParseException) {
        //'normalizedPhoneNumber' should be equal to 'number' which is default value of it
    }

    return normalizedPhoneNumber
}
