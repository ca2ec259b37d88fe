/*
 * Wraps one data block's JSON, exposing its id, category, operator id and type, and reading or
 * writing its content. The content sits under "json", or under "token" when "json" is absent,
 * either as a nested object or as a JSON string, and the getter parses both forms.
 */
package lordeno.response.model.datablock

import lordeno.response.json.TicketingResponseData
import kotlinx.serialization.json.JsonPrimitive

data class DataBlock (val data: String? = null) : TicketingResponseData(data) {

	companion object {
		const val CATEGORY = "category"
		const val ID = "id"
		const val TYPE = "type"
		const val DATA_BLOCK_CONTENT = "json"
		const val OPERATOR_ID = "operatorId"
	}

	val dataBlockId: String? get() = getString(ID)
	val dataBlockCategory: String? get() = getString(CATEGORY)
	val dataBlockOperatorId: String? get() = getString(OPERATOR_ID)
	val dataBlockType: String? get() = getString(TYPE)


	private fun getDataBlockContentForKey(key: String): DataBlockContent? {
		// A primitive value holds the content as encoded text, so its string is parsed directly.
		return if (jsonDataAsMap[key] is JsonPrimitive) {
			DataBlockContent(getString(key))
		} else {
			getDataObject(key) { jsonInnerAsString ->
				DataBlockContent(jsonInnerAsString)
			}
		}
	}

	val dataBlockContent: DataBlockContent? get() {
		return if (jsonDataAsMap.containsKey(DATA_BLOCK_CONTENT)) {
			getDataBlockContentForKey(DATA_BLOCK_CONTENT)
		} else {
			getDataBlockContentForKey("token")
		}
	}

	/**
	 * Writes the content as a string, while setDataBlockContentAsJSonObject writes it as a nested
	 * object instead.
	 */
	internal fun setDataBlockContent(dataBlockContent: DataBlockContent) {
		setString(DATA_BLOCK_CONTENT, dataBlockContent.jsonDataAsString)
	}

	internal fun setDataBlockContentAsJSonObject(dataBlockContent: DataBlockContent) {
		setDataObject(DATA_BLOCK_CONTENT, dataBlockContent)
	}

	internal fun setDataBlockCategory(newCategory: String?) {
		// A null category leaves any existing one unchanged.
		newCategory?.let { nnewCategory -> setString(CATEGORY, nnewCategory) }
	}

	internal fun setDataBlockOperatorId(operatorId: String) {
		setString(OPERATOR_ID, operatorId)
	}
}
