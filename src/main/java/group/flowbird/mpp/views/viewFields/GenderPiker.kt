/*
 * Pairs each gender key from one string array with the display title at the same index of a second
 * array, and keeps them in an ordered map. The picker lists the titles, while selectedValue holds
 * a title: selectedValueForBO maps that title back to its key, and setSelectedValueByKey maps a
 * key forward to its title. Both directions fall back to the last map entry when nothing matches.
 */
package group.flowbird.mpp.views.viewFields

import android.content.Context
import android.util.AttributeSet
import group.flowbird.mpp.R

class GenderPiker : BasePickInputEditText<String> {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        genderValues = resources.getStringArray(R.array.gender_values)
        val mTitles = resources.getStringArray(R.array.gender_names)

        selectionMap = LinkedHashMap()

        // The names array is indexed by each value's position, so it needs at least as many
        // entries as the values array; a repeated key keeps only its last title.
        genderValues.forEachIndexed { index, genderValue ->
            val title = mTitles[index]
            selectionMap[genderValue] = title
        }

        listOfSelection = selectionMap.values.toTypedArray()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        genderValues = resources.getStringArray(R.array.gender_values)
        val mTitles = resources.getStringArray(R.array.gender_names)

        selectionMap = LinkedHashMap()

        genderValues.forEachIndexed { index, genderValue ->
            val title = mTitles[index]
            selectionMap[genderValue] = title
        }

        listOfSelection = selectionMap.values.toTypedArray()
    }

    private var genderValues = arrayOf<String>()
    private val selectionMap: LinkedHashMap<String, String>

    /**
     * Ignores values and returns every title in the order of the arrays.
     */
    override fun getListOfTitles(values: Array<String>): Array<String> {
        return selectionMap.values.toTypedArray()
    }

    override fun setSelectedText(value: String?) {
        setText(value)
    }

    val defaultValue: String
        get() = selectionMap.values.last()

    val selectedValueForBO: String
        get() {
            val realValue: String
            realValue = if (selectedValue != null) {
                // Reverse the query to obtain the real id associated to the text
                selectionMap.entries.firstOrNull { selectedValue == it.value }?.key ?: selectionMap.keys.last()
            } else {
                selectionMap.keys.last()
            }
            return realValue
        }

    fun setSelectedValueByKey(key: String?) {
        var selectionToShow: String? = defaultValue
        if (genderValues.contains(key)) {
            selectionToShow = selectionMap[key]
        }
        this.selectedValue = selectionToShow

    }


}
