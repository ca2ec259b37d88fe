/*
 * Offers the user's payment accounts in the list pick dialog. An empty label counts as missing, so
 * "" falls back to the masked number. If that number is also null, the row shows blank text.
 */
package group.flowbird.mpp.ticketSearch

import android.content.Context
import android.util.AttributeSet

import group.flowbird.mpp.model.pojo.searchFields.PaymentAccount

class CardPickField @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : ListPickInputField<PaymentAccount>(context, attrs, defStyleAttr, defStyleRes) {

    /** The account's label, or its masked card number when it has none. */
    override fun getValueText(value: PaymentAccount): String? =
        value.label?.takeIf { it.isNotEmpty() } ?: value.maskedPANNumber
}
