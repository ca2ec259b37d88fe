package lordeno.response.model.datablock

import lordeno.response.json.TicketingResponseData
import lordeno.response.model.LayoutType
import lordeno.response.model.datablock.group.DataBlockGroup
import lordeno.response.model.getLayoutTypeFromCode
import kotlinx.serialization.json.JsonObject

class BoughtProduct(data: String? = null) : TicketingResponseData(data) {
	/**
	 * Wraps the block under "dataBlock" so getDataBlock reads it back from the same key.
	 */
	constructor(dataBlock: DataBlock) : this(
		JsonObject(mapOf("dataBlock" to JsonObject(dataBlock.jsonDataAsMap))).toString()
	)

	fun getGroup(): String? = getDataBlock()?.getDataBlockContent()?.getDataBlockData()?.getGroup()
	fun getGroupLabel(): String? = getDataBlock()?.getDataBlockContent()?.getDataBlockData()?.getGroupLabel()
	fun getGroupImage(): String? = getDataBlock()?.getDataBlockContent()?.getDataBlockData()?.getGroupImage()

	fun getLayoutType(): String? = getDataBlock()?.getDataBlockContent()?.getString("layoutType")

	fun getLayout() : LayoutType = getLayoutTypeFromCode(getLayoutType())

	internal fun setDataBlock(dataBlock: DataBlock) {
		// Stored as a string value, not a nested object; DataBlock.getDataBlockContent handles
		// both forms.
		setString("dataBlock", dataBlock.jsonDataAsString)
	}

	fun getDataBlock(): DataBlock? {
		return getDataObject("dataBlock") {jsonInnerAsString->
			DataBlock(jsonInnerAsString)
		}
	}
	fun getDataBlockInfo(): DataBlockInfo? {
		return getDataObject("dataBlockInfo"){ jsonInnerAsString ->
			DataBlockInfo(jsonInnerAsString)
		}
	}
	fun setDataBlockInfo(dataBlockInfo: DataBlockInfo) {
		setDataObject("dataBlockInfo", dataBlockInfo)
	}

	// QR code refresh time in seconds for a bar code type
	private fun codeLengthForType(codeType: String?): Int? =
		when (codeType) {
			"MYFARE" -> 3
			"DEFAULT" -> 15
			else -> null
		}

	/**
	 * Info's bar code type wins; the content's type is used only when info is missing, has no type
	 * or maps to no time. Unknown types yield null, e.g. "MYFARE" gives 3, "OTHER" gives null.
	 */
	fun getQrCodeRefreshTimeInSeconds(): Int? {
		val barCodeLength = getDataBlockInfo()?.bardCodeType?.let{ codeType ->
			codeLengthForType(codeType) 
		} ?: getDataBlock()?.getDataBlockContent()?.getDataBlockData()?.getBarCodeType().let { codeType ->
			codeLengthForType(codeType)
		}
		return barCodeLength
	}

	/**
	 * A missing group is passed as an empty name rather than null.
	 */
	fun getGroupType(): DataBlockGroup = DataBlockGroup.Factory.create(getGroup()?: "")

	fun getCustomerId(): String? = getDataBlock()?.getDataBlockContent()?.getDataBlockData()?.getString("customerId")

	fun isCounterProduct(): Boolean {
		// False when the block or its content is missing.
		return getDataBlock()?.getDataBlockContent()?.getType() == "COUNTER"
	}
}
