/*
 * Groups purchased products under one group name. It is built either from raw JSON or from a name,
 * an optional label and image, and a product list serialized into that JSON. Products are parsed
 * again from the "products" array on each read. Section type, image URL and layout are all taken
 * from the first product.
 */
package lordeno.response.model.datablock

import lordeno.mwallet.proposal.buildGroupImageUrl
import lordeno.response.json.TicketingResponseData
import lordeno.response.model.LayoutType
import lordeno.response.model.datablock.group.DataBlockGroup
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.putJsonArray

class BoughtProductGroup(data: String? = null) : TicketingResponseData(data) {
	private companion object {

		const val GROUP_NAME = "group"

		const val GROUP_LABEL = "groupLabel"

		const val GROUP_IMAGE = "groupImage"

		const val BOUGHT_PRODUCTS_ARRAY_KEY = "products"
	}

	constructor(
		groupName: String,
		groupLabel: String?,
		groupImage: String?,
		boughtProductList: List<BoughtProduct>
	) : this(
		buildJsonObject {
			put(GROUP_NAME, JsonPrimitive(groupName))
			// A null or empty label or image leaves its key out of the JSON entirely.
			if (!groupLabel.isNullOrEmpty()) put(GROUP_LABEL, JsonPrimitive(groupLabel))
			if (!groupImage.isNullOrEmpty()) put(GROUP_IMAGE, JsonPrimitive(groupImage))
			putJsonArray(BOUGHT_PRODUCTS_ARRAY_KEY) {
				boughtProductList.forEach {
					add(JsonObject(it.jsonDataAsMap))
				}
			}
		}.toString()
	)

	val group: String? get() = getString(GROUP_NAME)
	val groupLabel: String? get() = getString(GROUP_LABEL)
	val groupImage: String? get() = getString(GROUP_IMAGE)

	val groupType: DataBlockGroup get() = DataBlockGroup.Factory.create(group?: "")

	val boughtProducts: List<BoughtProduct> get() =
		getList(BOUGHT_PRODUCTS_ARRAY_KEY) { BoughtProduct(it) }

	/**
	 * An empty product list yields UNDEFINED here, a null imageUrl and the GROUP layout.
	 */
	val sectionType: DataBlockSectionType get() =
		boughtProducts.firstOrNull()?.dataBlock?.dataBlockContent?.dataBlockData?.sectionType
			?: DataBlockSectionType.UNDEFINED

	val imageUrl: String? get() = boughtProducts.firstOrNull()?.let {
		it.buildGroupImageUrl(groupType.key)
	}

	/**
	 * Only an imported external file on the first product switches this to the wallet group
	 * layout.
	 */
	val layout : LayoutType get() = when (boughtProducts.firstOrNull()?.layout) {
		LayoutType.EXTERNAL_FILE_IMPORTED -> LayoutType.M_WALLET_GROUP
		else -> LayoutType.GROUP
	}
}
