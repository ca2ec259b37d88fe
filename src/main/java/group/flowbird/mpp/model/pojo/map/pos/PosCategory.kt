package group.flowbird.mpp.model.pojo.map.pos

/**
 * Percent thresholds kept next to the category wire values below.
 */
private const val FREE_PERCENT = 80
private const val OCCUPIED_PERCENT = 5

/**
 * Category names as sent on the wire; changing one breaks matching with server data.
 */
private const val POI_VALUE = "poi"
private const val MINIPARK_VALUE = "minipark"
private const val PND_VALUE = "pnd"
private const val PARK_BEE_VALUE = "parkbee"
private const val ARRIVE_VALUE = "arrive"
private const val VARIOFLEX_VALUE = "varioflex"
