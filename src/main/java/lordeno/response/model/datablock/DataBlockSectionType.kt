/*
 * Section categories that DataBlockData.sectionType derives from section, with UNDEFINED as the
 * fallback.
 */
package lordeno.response.model.datablock

enum class DataBlockSectionType {
    NOT_USABLE, SUPPORT, SUSPENDED, UNDEFINED, M_WALLET
}
