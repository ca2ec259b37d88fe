/*
 * Gives AlphanumericValidator a name pattern of ASCII letters, digits and letters from the listed
 * Unicode ranges, where hyphens, apostrophes and spaces may appear only between two such
 * characters, for example "Jean-Luc" but not "-Jean".
 */
package group.flowbird.mpp.validation.inputLayout

import android.content.Context

import com.google.android.material.textfield.TextInputLayout

import java.util.regex.Pattern

class PersonalNameFieldValidator
(context: Context, textInputLayout: TextInputLayout?, emptyValueErrorMessageResId: Int, afterFocusChangeValidation: Boolean)
    : AlphanumericValidator(context, textInputLayout, emptyValueErrorMessageResId, afterFocusChangeValidation) {

    // allow unicode for name
    private val namePattern : Pattern = Pattern.compile("^([A-Z\u00c0-\u0214a-z\u00e0-\u02150-9]+[A-Z\u00c0-\u0214a-z\u00e0-\u02150-9\\-' ]*[A-Z\u00c0-\u0214a-z\u00e0-\u02150-9]+)|([A-Z\u00c0-\u0214a-z\u00e0-\u02150-9]+)\$")

    override fun getPattern(): Pattern = namePattern
}
