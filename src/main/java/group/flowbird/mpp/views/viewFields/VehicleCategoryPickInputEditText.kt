package group.flowbird.mpp.views.viewFields

import android.content.Context
import android.util.AttributeSet
import group.flowbird.mpp.account.cars.models.VehicleCategoryModel

/**
 * This class inherits BasePickInputEditText<VehicleCategoryModel>.kt and ad customize it for vehicle category picker
 *
 * Convert VehicleCategoryModel enum to List<String>
 * Fill the EditText with the VehicleCategoryModel's title value
 */
class VehicleCategoryPickInputEditText :
    BasePickInputEditText<VehicleCategoryModel> {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleRes: Int
    ) : super(context, attrs, defStyleRes)


    /**
     * Titles come from each model's title, in array order, so picked indexes map back to values.
     */
    override fun getListOfTitles(values: Array<VehicleCategoryModel>) =
        values.map { it.title }.toTypedArray()

    /**
     * A null selection clears the text.
     */
    override fun setSelectedText(value: VehicleCategoryModel?) {
        setText(value?.title)
    }
}
