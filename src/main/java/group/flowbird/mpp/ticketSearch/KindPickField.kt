/*
 * Offers the order kinds in the list pick dialog, each labelled by the translated text of its
 * nameResId. A null translation yields a blank row.
 */
package group.flowbird.mpp.ticketSearch

import android.content.Context
import android.util.AttributeSet

import group.flowbird.mpp.translation.model.getTranslatedText

class KindPickField @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : ListPickInputField<OrderKind>(context, attrs, defStyleAttr, defStyleRes) {

    override fun getValueText(value: OrderKind): String? = getTranslatedText(context, value.nameResId)?.toString()
}
