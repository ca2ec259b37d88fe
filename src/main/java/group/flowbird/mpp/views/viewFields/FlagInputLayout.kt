/*
 * Plate-number field built on BaseCountryCodeView. validate only checks that some text is present,
 * then shows or clears the field's error to match.
 */
package group.flowbird.mpp.views.viewFields

import android.content.Context
import android.util.AttributeSet

import androidx.annotation.StringRes

import group.flowbird.mpp.translation.model.DynamicViewUtils

/**
 * Input field with the flag of its region as start icon, used for vehicle plates: the region
 * tells how the plate is checked and formatted.
 */
class FlagInputLayout : BaseCountryCodeView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Shows the translated message as the field's error while the field is blank.
     *
     * @return true when the field holds some text
     */
    fun validate(@StringRes emptyMessageResId: Int): Boolean {
        // A missing editText, or text that is empty or only spaces, counts as blank, so "  " fails
        // and shows the message.
        val isValid = !editText?.text.isNullOrBlank()
        // Setting error to null clears any message left by an earlier failed check.
        error = if (isValid) null else DynamicViewUtils.getTranslatedText(context, emptyMessageResId, null)
        return isValid
    }
}
