package lordeno.mwallet.group

import lordeno.response.model.datablock.group.DataBlockGroup

/**
 * Data class representing the names of the mWallet groups.
 * All groups are optional, so they all have a default value:
 * by default all names are empty strings, and empty names are left out of [getGroupNamesAsMap].
 *
 * [transportGroupName] name of the transport group
 * [sportGroupName] name of the sport group
 * [documentGroupName] name of the document group
 * [cultureGroupName] name of the culture groups
 *
 */
data class MWalletGroups(
        val transportGroupName: String = "",
        val sportGroupName: String = "",
        val documentGroupName: String = "",
        val cultureGroupName: String = ""
) {


    /**
     * Only non-empty names get an entry, so with all defaults the map is empty. Keys come from
     * DataBlockGroup, so callers look names up by group key rather than by field.
     */
    fun getGroupNamesAsMap(): Map<String, String> {
        val mapGroupName = mutableMapOf<String, String>()

        if (transportGroupName.isNotEmpty()) {
            // A name of a single space is not empty and is kept.
            mapGroupName[DataBlockGroup.M_WALLET_TRANSPORT.key] = transportGroupName
        }

        if (cultureGroupName.isNotEmpty()) {
            mapGroupName[DataBlockGroup.M_WALLET_CULTURE.key] = cultureGroupName
        }

        if (sportGroupName.isNotEmpty()) {
            mapGroupName[DataBlockGroup.M_WALLET_SPORT.key] = sportGroupName
        }

        if (documentGroupName.isNotEmpty()) {
            mapGroupName[DataBlockGroup.M_WALLET_DOCUMENT.key] = documentGroupName
        }


        return mapGroupName
    }
}
