package group.flowbird.mpp.utils

import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.widget.EditText

/**
 * Applies mpp-model specific zip code format to edit text
 * by changing its text input type.
 *
 * Current types:
 * -TYPE_CLASS_NUMBER with TYPE_NUMBER_FLAG_DECIMAL for US
 * -input type is left unchanged for all other countries
 */
fun EditText.applyZipCodeFormat(countryCode: String) {
    // Case-sensitive comparison, so "us" leaves the input type unchanged.
    if (countryCode == "US") {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    }
}

/**
 * Throws IllegalArgumentException when the key is missing or its value is null.
 */
inline fun <reified T : Parcelable> Bundle.getParcelableNotNull(key: String): T {
    return requireNotNull(getParcelable(key))
}
