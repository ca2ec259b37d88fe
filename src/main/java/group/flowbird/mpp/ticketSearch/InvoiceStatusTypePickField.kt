/*
 * Input field for picking an InvoiceStatusType. Options are displayed by their translated label,
 * and each setSelectedValue call stores the choice before notifying the single registered
 * listener, including when the choice is null.
 */
package group.flowbird.mpp.ticketSearch

import android.content.Context
import android.util.AttributeSet

import group.flowbird.mpp.translation.SharedPreferencesManager

class InvoiceStatusTypePickField @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : ListPickInputField<InvoiceStatusType>(context, attrs, defStyleAttr, defStyleRes) {

    private var pickListener: ((InvoiceStatusType?) -> Unit)? = null

    private val preferences: SharedPreferencesManager = SharedPreferencesManager.getInstance()

    override fun getSelectedValue(): InvoiceStatusType? {
        return super.getSelectedValue()
    }

    /**
     * Yields null whenever the manager has nothing for the status's resource id.
     */
    override fun getValueText(value: InvoiceStatusType): String? {
        return preferences.getTranslateString(value.nameResId)?.toString()
    }

    override fun setSelectedValue(value: InvoiceStatusType?) {
        super.setSelectedValue(value)
        pickListener?.invoke(value)
    }

    /**
     * Each call replaces the previous listener; selections made before it is set are not replayed
     * to it.
     */
    fun setOnPickListener(listener: (InvoiceStatusType?) -> Unit) {
        pickListener = listener
    }
}
