/*
 * Exposes one payment history item by reading the same JSON text two ways: as its own response
 * data and through a DataBlockContent built from it at construction. The identity and layout
 * getters read that content, and the price, image, VAT and date getters read its nested data
 * block. Each getter delegates on every access instead of storing a value.
 */
package lordeno.response.model.payment

import lordeno.response.json.TicketingResponseData
import lordeno.response.model.LayoutType
import lordeno.response.model.datablock.DataBlockContent
import lordeno.response.model.datablock.DataBlockData

/**
 * The manager of the data of a payment history item.
 * @param jsonAsString The payment history item information encoded with a JSON format.
 */
class LordeNoPaymentHistoryItem(jsonAsString: String? = null) : TicketingResponseData(jsonAsString)
{
	private val dataBlockContent = DataBlockContent(jsonAsString)
	/**
	 * Kept once so the getters below share it; when it is null, each getter that goes through it
	 * returns null.
	 */
	private val dataBlockData: DataBlockData? = dataBlockContent.dataBlockData

	val id: String? get() = dataBlockContent.id
	val label: String? get() = dataBlockContent.label
	val layoutType: LayoutType get() = dataBlockContent.layoutType
	val category: String? get() = dataBlockContent.category

	val imageBig: String? get() = dataBlockData?.imageBig
	val imageSmall: String? get() = dataBlockData?.imageSmall
	val section: String? get() = dataBlockData?.section
	val price: String? get() = dataBlockData?.price
	val currency: String? get() = dataBlockData?.currency
	val formattedPrice: String? get() = dataBlockData?.formattedPrice
	val formattedVat: String? get() = dataBlockData?.getString("formattedVat")
	val vat: String? get() = dataBlockData?.getString("vat")
	val purchaseDate: String? get() = dataBlockData?.getString("purchaseDate")

}
