/*
 * Gives read access to a purchased product whose JSON holds a nested "dataBlock" and an optional
 * "dataBlockInfo", and both are parsed again on every read through getDataObject. Most getters
 * walk the data block, its content and that content's data, and return null when any level is
 * missing. The layout, group type and QR refresh time are derived from those raw values.
 */
package lordeno.response.model.datablock

import lordeno.response.json.TicketingResponseData
import lordeno.response.model.LayoutType
import lordeno.response.model.datablock.group.DataBlockGroup
import lordeno.response.model.getLayoutTypeFromCode
import kotlinx.serialization.json.JsonObject

class BoughtProduct(data: String? = null) : TicketingResponseData(data) {
	/**
	 * Nests the block's map under "dataBlock", the key the dataBlock getter reads.
	 */
	constructor(dataBlock: DataBlock) : this(
		JsonObject(mapOf("dataBlock" to JsonObject(dataBlock.jsonDataAsMap))).toString()
	)

	val group: String? get() = dataBlock?.dataBlockContent?.dataBlockData?.group
	val groupLabel: String? get() = dataBlock?.dataBlockContent?.dataBlockData?.groupLabel
	val groupImage: String? get() = dataBlock?.dataBlockContent?.dataBlockData?.groupImage

	val layoutType: String? get() = dataBlock?.dataBlockContent?.getString("layoutType")

	val layout : LayoutType get() = getLayoutTypeFromCode(layoutType)

	internal fun setDataBlock(dataBlock: DataBlock) {
		// Stored as a nested object, matching what the dataBlock getter reads.
		setDataObject("dataBlock", dataBlock)
	}

	val dataBlock: DataBlock? get() {
		return getDataObject("dataBlock") {jsonInnerAsString->
			DataBlock(jsonInnerAsString)
		}
	}
	val dataBlockInfo: DataBlockInfo? get() {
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

	val qrCodeRefreshTimeInSeconds: Int? get() {
		// The info's type wins, and the content's bar code type applies only if the info type is
		// absent or unmapped, e.g. info "OTHER" with content "MYFARE" gives 3.
		val barCodeLength = dataBlockInfo?.bardCodeType?.let{ codeType ->
			codeLengthForType(codeType) 
		} ?: dataBlock?.dataBlockContent?.dataBlockData?.barCodeType.let { codeType ->
			codeLengthForType(codeType)
		}
		return barCodeLength
	}

	/**
	 * A missing group is passed to the factory as an empty string.
	 */
	val groupType: DataBlockGroup get() = DataBlockGroup.Factory.create(group?: "")

	val customerId: String? get() = dataBlock?.dataBlockContent?.dataBlockData?.getString("customerId")

	val isCounterProduct: Boolean get() {
		return dataBlock?.dataBlockContent?.type == "COUNTER"
	}
}
