package group.flowbird.mpp.views.viewFields

import android.content.Context
import android.util.AttributeSet
import group.flowbird.mpp.enumeration.USState

/**
 * This class inherits BasePickInputEditText<USState>.kt and ad customize it for state picker
 *
 * Convert USState enum to List<String>
 * Fill the EditText with the enum_state's text value
 */
class StatePickInputEditText :
    BasePickInputEditText<USState> {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleRes: Int
    ) : super(context, attrs, defStyleRes)

    /**
     * Titles are the enum's toString text, in the array's order, so indexes line up with values.
     */
    override fun getListOfTitles(values: Array<USState>) =
        values.map { it.toString() }.toTypedArray()

    /**
     * A null selection clears the field.
     */
    override fun setSelectedText(value: USState?) {
        setText(value?.toString())
    }
}
