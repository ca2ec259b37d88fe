/*
 * Picks an entry's layout from "layoutType" alone, so unknown or missing codes give DEFAULT.
 */
package lordeno.response.model

import lordeno.response.model.datablock.DataBlockContent

class History(jsonData: String? = null) : DataBlockContent(jsonData) {

    val layout: LayoutType get() = getLayoutTypeFromCode(getString("layoutType"))
}
