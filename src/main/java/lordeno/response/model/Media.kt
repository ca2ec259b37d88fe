/*
 * Wraps a media record's JSON. Operator, type, status and date fields are strings with paired
 * getters and setters. mediaData is read and written as a nested MediaData object, and datablocks
 * is read as a list of strings.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData

class Media(val jsonData: String? = null) : TicketingResponseData(jsonData) {

    fun getOperatorId(): String? {
        return getString("operatorId")
    }

    fun setOperatorId(value: String) {
        setString("operatorId", value)
    }

    /**
     * Unlike the other fields, the ID is read through a property, but it is still written through
     * setMediaId.
     */
    val mediaId: String? get() {
        return getString("mediaId")
    }

    fun setMediaId(value: String) {
        setString("mediaId", value)
    }

    fun getMediaType(): String? {
        return getString("mediaType")
    }

    fun setMediaType(value: String) {
        setString("mediaType", value)
    }

    fun getMediaStatus(): String? {
        return getString("mediaStatus")
    }

    fun setMediaStatus(value: String) {
        setString("mediaStatus", value)
    }

    fun getIssueDate(): String? {
        return getString("issueDate")
    }

    fun setIssueDate(value: String) {
        setString("issueDate", value)
    }

    /**
     * Dates are stored as raw strings, and their format is never checked.
     */
    fun getValidDate(): String? {
        return getString("validDate")
    }

    fun setValidDate(value: String) {
        setString("validDate", value)
    }

    fun getMediaData(): MediaData? {
        return getDataObject("mediaData") { MediaData(it) }
    }

    fun setMediaData(value: MediaData) {
        setDataObject("mediaData", value)
    }

    /**
     * The identity mapper passes each list element through unchanged.
     */
    fun getDataBlocks(): List<String>? {
        return getList("datablocks") { it }
    }
}
