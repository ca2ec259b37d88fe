/*
 * A picker for company size built from two parallel resource arrays. One holds the keys and the
 * other their display names, kept in insertion order. The names are offered as choices, and
 * selectedValueForBO maps the chosen name back to its key.
 */
package group.flowbird.mpp.views.viewFields

import android.content.Context
import android.util.AttributeSet

import group.flowbird.mpp.R

import java.util.LinkedHashMap

class CompanySizePicker : BasePickInputEditText<String> {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    private val selectionMap = LinkedHashMap<String, String>()


    init {
        val keysArray = context.resources.getStringArray(R.array.companies_size_values)
        val valuesArray = context.resources.getStringArray(R.array.companies_size_names)
        // The names array must be at least as long as the keys array or this throws. A duplicate
        // key keeps the last name.
        keysArray.forEachIndexed { index, s ->
            selectionMap[s] = valuesArray[index]
        }
        listOfSelection = selectionMap.values.toTypedArray()
    }

    /**
     * A linear scan by name. With no selection or no matching name it returns the first key, and
     * it throws if the arrays are empty.
     */
    val selectedValueForBO:String
        get() =
        selectedValue?.let {selected->
            selectionMap.forEach {
                if (selected == it.value)
                    return it.key

            }
            return selectionMap.keys.first()
        }?: run { selectionMap.keys.first() }

    fun setSelectedValueByKey(key:String?){
        // An unknown or null key yields a null selection, which clears the text.
        selectedValue = selectionMap[key]
    }

    override fun getListOfTitles(values: Array<String>): Array<String> {
        // The argument is ignored; the map's names are the same list stored in listOfSelection.
        return selectionMap.values.toTypedArray()
    }

    override fun setSelectedText(value: String?) {
        setText(value)
    }
}
