/*
 * Offers search periods in the list pick dialog by their translated labels, and reports every
 * selection to a single listener.
 */
package group.flowbird.mpp.ticketSearch

import android.content.Context
import android.util.AttributeSet

import group.flowbird.mpp.translation.model.getTranslatedText

class PeriodPickInputField @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : ListPickInputField<Period>(context, attrs, defStyleAttr, defStyleRes) {

    private var pickListener: ((Period?) -> Unit)? = null

    override fun getValueText(value: Period): String? = getTranslatedText(context, value.nameResId)?.toString()

    override fun setSelectedValue(value: Period?) {
        // Runs for picks from the dialog and for calls from code, including null to clear. The
        // view updates before the listener is told.
        super.setSelectedValue(value)
        pickListener?.invoke(value)
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnPickListener(listener: (Period?) -> Unit) {
        pickListener = listener
    }
}
