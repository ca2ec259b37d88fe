/*
 * Reads display details of a data block, such as descriptions, images, label and layout, from its
 * JSON. layout converts the raw layoutType string, and refreshRate falls back to zero.
 */
package lordeno.response.model.datablock

import lordeno.response.json.TicketingResponseData
import lordeno.response.model.LayoutType
import lordeno.response.model.getLayoutTypeFromCode

class DataBlockInfo(data: String? = null) : TicketingResponseData(data) {

    val bardCodeType: String?
        get() = getString("barCodeType")
    val descriptionBig: String?
        get() = getString(DESCRIPTION_BIG)
    val descriptionSmall: String?
        get() = getString(DESCRIPTION_SMALL)
    val imageBig: String?
        get() = getString(IMAGE_BIG)
    val imageSmall: String?
        get() = getString(IMAGE_SMALL)
    val label: String?
        get() = getString(LABEL)
    /**
     * Each read converts the raw layoutType text, so a missing key still yields a LayoutType.
     */
    val layout: LayoutType
        get() = getLayoutTypeFromCode(layoutType)
    val layoutType: String?
        get() = getString(LAYOUT_TYPE)
    /**
     * A missing key gives 0, and text that is not an integer, such as "1.5", also gives 0 through
     * the caught NumberFormatException.
     */
    val refreshRate: Int
        get() = try {
            getString("refreshRate")?.toInt() ?: 0
        } catch (e: NumberFormatException) {
            0
        }

    companion object {
        //generic fields
        const val DESCRIPTION_BIG = "descriptionBig"
        const val DESCRIPTION_SMALL = "descriptionSmall"
        const val IMAGE_BIG = "imageBig"
        const val IMAGE_SMALL = "imageSmall"
        const val LABEL = "label"
        const val LAYOUT_TYPE = "layoutType"
    }
}
