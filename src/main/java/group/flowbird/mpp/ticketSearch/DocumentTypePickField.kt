/*
 * A list-pick input field for DocumentType values that shows each option by its translated label
 * and reports selections to one optional listener. setSelectedValue stores the value in the base
 * class first and only then invokes the listener, so the listener sees the already stored value.
 */
package group.flowbird.mpp.ticketSearch

import android.content.Context
import android.util.AttributeSet

import group.flowbird.mpp.translation.SharedPreferencesManager

class DocumentTypePickField @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : ListPickInputField<DocumentType>(context, attrs, defStyleAttr, defStyleRes) {

    private var pickListener: ((DocumentType?) -> Unit)? = null

    private val preferences: SharedPreferencesManager = SharedPreferencesManager.getInstance()

    override fun getSelectedValue(): DocumentType? {
        return super.getSelectedValue()
    }

    override fun getValueText(value: DocumentType): String? {
        // Looks the label up by the enum's resource id and yields null whenever the manager
        // returns null.
        return preferences.getTranslateString(value.nameResId)?.toString()
    }

    override fun setSelectedValue(value: DocumentType?) {
        super.setSelectedValue(value)
        // Null selections are passed on as well.
        pickListener?.invoke(value)
    }

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    fun setOnPickListener(listener: (DocumentType?) -> Unit) {
        pickListener = listener
    }
}
