/*
 * Gives typed access to a data block's JSON payload held by TicketingResponseData. Each getter
 * reads its key again on every access, and each setter writes a string value back under the same
 * keys. The nested block data comes in one of two shapes, a JSON string or an object, and is built
 * with the current layoutType so that its options can be parsed for that layout. The two helpers
 * combine the status with those options.
 */
package lordeno.response.model.datablock

import lordeno.response.json.TicketingResponseData
import lordeno.response.model.LayoutType
import lordeno.response.model.getLayoutTypeFromCode
import kotlinx.serialization.json.JsonPrimitive

open class DataBlockContent(val data: String? = null) : TicketingResponseData(data) {

    val category: String?
        get() = getString(CATEGORY)

    /**
     * A JsonPrimitive value is treated as nested JSON text, and anything else goes through
     * getDataObject. Both branches build a new DataBlockData on every call with the layoutType
     * current at that moment, so set the layout before reading options.
     */
    val dataBlockData: DataBlockData?
        get() = if (jsonDataAsMap[DATA_BLOCK_DATA] is JsonPrimitive) DataBlockData(getString(DATA_BLOCK_DATA), layoutType) else getDataObject(DATA_BLOCK_DATA) { json -> DataBlockData(json, layoutType) }

    /**
     * Matching is exact and case-sensitive, so a missing key or "distributed" both give
     * NOT_DEFINED.
     */
    val dataBlockStatus: DataBlockStatus
        get() = when (getString(DATA_BLOCK_STATUS)) {
            "BLOCKED" -> DataBlockStatus.BLOCKED
            "SUSPENDED" -> DataBlockStatus.SUSPENDED
            "TRANSFERRED" -> DataBlockStatus.TRANSFERRED
            "VALIDATED" -> DataBlockStatus.VALIDATED
            "DISTRIBUTED" -> DataBlockStatus.DISTRIBUTED
            else -> DataBlockStatus.NOT_DEFINED
        }

    val id: String?
        get() = getString(ID)

    val label: String?
        get() = getString(LABEL)

    val layoutType: LayoutType
        get() = getLayoutTypeFromCode(getString(LAYOUT_TYPE))

    val type: String?
        get() = getString(TYPE)

    val operatorId: String?
        get() = getString(OPERATOR_ID)

    val thirdPartyAdapterId: String?
        get() = getString(THIRD_PARTY_ADAPTER_ID)

    val version: String?
        get() = getString("version")

    /**
     * This is true only for DISTRIBUTED blocks whose options flag is true. A missing block,
     * missing options or any other status gives false.
     */
    fun isAllowToActivateAfterPurchase(): Boolean {
        val dataBlockStatus = dataBlockStatus
        return dataBlockStatus == DataBlockStatus.DISTRIBUTED && (dataBlockData?.options?.isAllowToActivateAfterPayment ?: false)
    }

    fun isShowProfileValidationMessage(): Boolean {
        val dataBlockData = dataBlockData
        return dataBlockData?.options?.isShowProfileValidationMessage ?: false
    }

    /**
     * A null argument leaves any stored category untouched. setLabel and setType behave the same
     * way.
     */
    internal fun setCategory(newCategory: String?) {
        newCategory?.let { setString(CATEGORY, it) }
    }

    /**
     * The data is stored as a string, so later reads of dataBlockData take the JsonPrimitive
     * branch.
     */
    internal fun setDataBlockData(data: DataBlockData) {
        setString(DATA_BLOCK_DATA, data.jsonDataAsString)
    }

    internal fun setLabel(newLabel: String?) {
        newLabel?.let { setString(LABEL, it) }
    }

    /**
     * This writes the enum name, which is the text that layoutType later passes to
     * getLayoutTypeFromCode.
     */
    internal fun setLayoutType(layoutType: LayoutType) {
        setString(LAYOUT_TYPE, layoutType.name)
    }

    internal fun setOperatorId(operatorId: String) {
        setString(OPERATOR_ID, operatorId)
    }

    internal fun setType(type: String?) {
        type?.let { setString(TYPE, it) }
    }

    enum class DataBlockStatus {
        DISTRIBUTED, VALIDATED, BLOCKED, TRANSFERRED, SUSPENDED, NOT_DEFINED
    }

    companion object {
        const val DATA_BLOCK_DATA = "datablockData"
        const val DATA_BLOCK_STATUS = "datablockStatus"
        const val ID = "id"
        const val LABEL = "label"
        const val LAYOUT_TYPE = "layoutType"
        const val CATEGORY = "category"
        const val TYPE = "type"
        const val OPERATOR_ID = "operatorId"
        const val THIRD_PARTY_ADAPTER_ID = "thirdPartyAdapterId"
    }
}
