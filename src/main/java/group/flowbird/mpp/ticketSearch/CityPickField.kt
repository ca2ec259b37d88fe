/*
 * Offers park facilities in the list pick dialog, each shown by its name. A null name appears as
 * an empty row.
 */
package group.flowbird.mpp.ticketSearch

import android.content.Context
import android.util.AttributeSet

import group.flowbird.mpp.model.pojo.searchFields.ParkFacility

class CityPickField @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : ListPickInputField<ParkFacility>(context, attrs, defStyleAttr, defStyleRes) {

    override fun getValueText(value: ParkFacility): String? = value.name
}
