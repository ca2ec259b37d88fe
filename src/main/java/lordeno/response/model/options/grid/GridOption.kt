/*
 * Reads a grid's settings from its option JSON, parsing again on every access. The direction and
 * layout strings become enum values, the "parameters" entries become a list of code strings, and
 * the cell count becomes an optional integer.
 */
package lordeno.response.model.options.grid

import lordeno.response.model.options.Options
import utils.getLayoutTypeFromOptions

open class GridOption(jsonData: String) : Options(jsonData) {

    internal val direction: GridOptionDirection
        get() {
            val direction = getString("direction")
            return when (direction) {
                "ROW" -> GridOptionDirection.ROW
                "COLUMN" -> GridOptionDirection.COLUMN
                else -> GridOptionDirection.UNDEFINED
            }
        }

    internal val childParametersCodes: List<String>
        get() = getListWithParseJsonElement("parameters", GridOptionCodeExtractor)

    internal val layout: GridOptionLayoutType
        get() {
            val type = getLayoutTypeFromOptions()
            return when (type) {
                "CARDVIEW" -> GridOptionLayoutType.CARDVIEW
                else -> GridOptionLayoutType.UNDEFINED
            }
        }

    internal val numberOfCells: Int?
        get() {
            // Non-numeric text or null gives null; for example "4" → 4 and "4.5" → null.
            val intString: String? = getString("numberOfCells")
            return intString?.toIntOrNull()
        }

}
