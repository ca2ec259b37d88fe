/*
 * Station data with no typed getters beyond those StationData provides.
 */
package lordeno.response.model

class NotDefinedStationData(
    jsonData: String? = null
) : StationData(jsonData)
