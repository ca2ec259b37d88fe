/*
 * Reads the fields of a data block from JSON, turning strings into Int, Boolean or enum values
 * where needed. The options object is parsed by one of two routes. The thirdPartyAdapterId
 * "ext-parking-mpp" selects the parking params, and any other adapter uses the layoutType given at
 * construction. A few internal setters write string values back under the same keys.
 */
package lordeno.response.model.datablock

import lordeno.response.json.TicketingResponseData
import lordeno.response.model.LayoutType
import lordeno.response.model.datablock.options.DataBlockSpecificParams
import lordeno.response.model.datablock.options.MppParkingSpecificParams
import lordeno.response.model.toSpecificParams

/**
 * As a data class, equals and hashCode use only data and layoutType. layoutType is private and
 * only steers how options are parsed.
 */
data class DataBlockData(val data: String? = null, private val layoutType: LayoutType = LayoutType.DEFAULT) : TicketingResponseData(data) {

    // generic fields
    val activationDate: String?
        get() = getString(ACTIVATION_DATE)
    val barCodeType: String?
        get() = getString("barCodeType")
    val category: String?
        get() = getString(CATEGORY)
    val code: String?
        get() = getString(CODE)
    /**
     * A missing or non-numeric value gives null, so "3a" yields null rather than an exception.
     * passengerNumber works the same way.
     */
    val counter: Int?
        get() = getString("counter")?.toIntOrNull()
    val currency: String?
        get() = getString("currency")
    val descriptionBig: String?
        get() = getString(DESCRIPTION_BIG)
    val descriptionSmall: String?
        get() = getString(DESCRIPTION_SMALL)
    val endDate: String?
        get() = getString(END_DATE)
    val formattedPrice: String?
        get() = getString("formattedPrice")
    val group: String?
        get() = getString(GROUP)
    val groupImage: String?
        get() = getString(GROUP_IMAGE)
    val groupLabel: String?
        get() = getString(GROUP_LABEL)
    val imageBig: String?
        get() = getString(IMAGE_BIG)
    val imageSmall: String?
        get() = getString(IMAGE_SMALL)
    val issuingDate: String?
        get() = getString(ISSUING_DATE)
    val operatorId: String?
        get() = getString("operatorId")
    /**
     * The adapter id check comes first. For "ext-parking-mpp" the layout is ignored, and for every
     * other adapter toSpecificParams chooses by layoutType.
     */
    val options: DataBlockSpecificParams?
        get() = if (thirdPartyAdapterId == "ext-parking-mpp") getDataObject("options", ::MppParkingSpecificParams) else getDataObject("options") { json -> toSpecificParams(layoutType, json) }
    val passengerNumber: Int?
        get() = getString("passengerNumber")?.toIntOrNull()
    val price: String?
        get() = getString("price")
    val section: String?
        get() = getString(SECTION)
    val startDate: String?
        get() = getString(START_DATE)
    val thirdPartyAdapterId: String?
        get() = getString("thirdPartyAdapterId")

    //transport fields
    val isAbt: Boolean?
        get() = getString(ABT)?.toBoolean() ?: false

    /**
     * These flags give false, never null, when the key is missing. toBoolean is true only for
     * "true" in any letter case, so "yes" or "1" also give false.
     */
    val isNfsAvailable: Boolean?
        get() = getString(NFC)?.toBoolean() ?: false

    val isQrAvailable: Boolean?
        get() = getString(QR)?.toBoolean() ?: false

    val isWithoutStack: Boolean
        get() = getString(WITHOUT_STACK)?.toBoolean() ?: false

    /**
     * This is derived from section with exact, case-sensitive matching. A missing or unknown value
     * such as "m_wallet" maps to UNDEFINED.
     */
    val sectionType: DataBlockSectionType
        get() = when (section) {
            "NOT_USABLE" -> DataBlockSectionType.NOT_USABLE
            "M_WALLET" -> DataBlockSectionType.M_WALLET
            "SUSPENDED" -> DataBlockSectionType.SUSPENDED
            "SUPPORT" -> DataBlockSectionType.SUPPORT
            else -> DataBlockSectionType.UNDEFINED
        }

    /**
     * Null inputs are skipped, so the stored value stays. The description and image setters below
     * follow the same rule, while setCode always writes.
     */
    internal fun setCategory(newCategory: String?) {
        newCategory?.let { setString(CATEGORY, it) }
    }

    internal fun setCode(code: String) {
        setString(CODE, code)
    }

    internal fun setDescriptionBig(text: String?) {
        text?.let { setString(DESCRIPTION_BIG, it) }
    }

    internal fun setDescriptionSmall(text: String?) {
        text?.let { setString(DESCRIPTION_SMALL, it) }
    }

    /**
     * Returns its argument unchanged, null included, whether or not anything was written.
     */
    internal fun setGroup(group: String?): String? {
        group?.let { setString(GROUP, it) }
        return group
    }

    internal fun setImageBig(imageBig: String?) {
        imageBig?.let { setString(IMAGE_BIG, it) }
    }

    internal fun setImageSmall(imageSmall: String?) {
        imageSmall?.let { setString(IMAGE_SMALL, it) }
    }

    companion object {
        // generic fields
        const val ACTIVATION_DATE = "activationDate"
        const val CATEGORY = "category"
        const val CODE = "code"
        const val DESCRIPTION_BIG = "descriptionBig"
        const val DESCRIPTION_SMALL = "descriptionSmall"
        const val END_DATE = "endDate"
        const val GROUP = "group"
        const val GROUP_IMAGE = "groupImage"
        const val GROUP_LABEL = "groupLabel"
        const val IMAGE_BIG = "imageBig"
        const val IMAGE_SMALL = "imageSmall"
        const val ISSUING_DATE = "issuingDate"
        const val SECTION = "section"
        const val START_DATE = "startDate"

        //transport fields
        const val ABT = "abt"
        const val NFC = "nfc"
        const val QR = "qr"
        const val WITHOUT_STACK = "withoutStack"
    }
}
