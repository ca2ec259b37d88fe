/*
 * Exposes a media record's fields as nullable typed properties, each looked up by key in the
 * inherited JSON data on every access. Each setter writes the same key the matching getter reads.
 * mediaData is wrapped in a MediaData built from the nested value.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData

/**
 * As a data class, equals and hashCode use only the jsonData passed to the constructor, so values
 * written through the setters never change them.
 */
data class MediaIdentifier(
	val jsonData: String? = null
): TicketingResponseData(jsonData) {
	val id: String? get() = getString("id")
	val mediaData: MediaData? get() = getDataObject("mediaData") { MediaData(it) }
	val mediaStatus: String? get() = getString("mediaStatus")
	val operatorId: String? get() = getString("operatorId")
	val type: String? get() = getString("type")
	val validDate: String? get() = getString("validDate")
	val validityEndDate: String? get() = getString("validityEndDate")

	fun setId(value: String) {
		setString("id", value)
	}

	fun setMediaData(value: MediaData) {
		setDataObject("mediaData", value)
	}

	fun setMediaStatus(value: String) {
		setString("mediaStatus", value)
	}

	fun setOperatorId(value: String) {
		setString("operatorId", value)
	}

	fun setType(value: String) {
		setString("type", value)
	}

	fun setValidDate(value: String) {
		setString("validDate", value)
	}

	fun setValidityEndDate(value: String) {
		setString("validityEndDate", value)
	}
}
