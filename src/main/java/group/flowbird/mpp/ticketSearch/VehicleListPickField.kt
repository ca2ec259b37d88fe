/*
 * Pick field for Car values. Its constructors pass their arguments unchanged to
 * ListPickInputField, and it only decides which text stands for a chosen car.
 */
package group.flowbird.mpp.ticketSearch

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import androidx.annotation.RequiresApi
import group.flowbird.mpp.model.pojo.searchFields.Car

internal class VehicleListPickField : ListPickInputField<Car> {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Shows the car's label, but falls back to the plate when the label is null, empty or the
     * literal "false". For example, label "false" with plate "AB-123" shows "AB-123".
     */
    override fun getValueText(value: Car): String {
        return if (value.label.isNullOrEmpty() || value.label == "false") {
            value.plate
        } else {
            value.label
        }
    }
}
