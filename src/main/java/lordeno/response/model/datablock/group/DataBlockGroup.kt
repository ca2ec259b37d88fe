/*
 * Converts group key strings to enum constants: each constant holds its key, and Factory.create
 * turns a key, or null, into the matching constant.
 */
package lordeno.response.model.datablock.group

enum class DataBlockGroup(internal val key: String) {

    M_WALLET_TRANSPORT("m_wallet_transport"),
    M_WALLET_SPORT("m_wallet_sport"),
    M_WALLET_DOCUMENT("m_wallet_document"),
    M_WALLET_CULTURE("m_wallet_culture"),
    UNDEFINED("");

    internal object Factory {
        internal fun create(key: String?): DataBlockGroup {
            // Matching is exact and case-sensitive, so null or any unlisted key, such as
            // "M_WALLET_SPORT", gives UNDEFINED.
            return when (key) {
                "m_wallet_transport" -> M_WALLET_TRANSPORT
                "m_wallet_sport" -> M_WALLET_SPORT
                "m_wallet_document" -> M_WALLET_DOCUMENT
                "m_wallet_culture" -> M_WALLET_CULTURE
                else -> UNDEFINED
            }
        }
    }

}
