package lordeno.response.model

/**
 * Il tipo di associazione Poi utilizzato quando il tipo non è definito
 */
class UndefinedPoiAssociation(jsonData: String? = null) : PoiAssociation(jsonData)
