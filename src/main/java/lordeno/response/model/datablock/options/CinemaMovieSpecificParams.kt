package lordeno.response.model.datablock.options

/**
 * Defines Cinema Movie activation mode specific parameters.
 *
 * @param jsonData Optional String - JSON data string to parse
 */
class CinemaMovieSpecificParams internal constructor(jsonData: String? = null) :
    DataBlockSpecificParams(jsonData) {

    /**
     * Movie duration
     */
    val duration: String?
        get() = getString("duration")

    /**
     * Movie duration as integer
     */
    val durationAsInt: Int?
        get() = duration?.toIntOrNull()

    /**
     * Movie genre
     */
    val genre: String?
        get() = getString("genre")

    /**
     * Movie poster URL
     */
    val poster: String?
        get() = getString("poster")

    /**
     * Movie release date
     */
    val releaseDate: String?
        get() = getString("releaseDate")

    /**
     * Movie session date
     */
    val sessionDate: String?
        get() = getString("sessionDate")

    /**
     * Movie session identifier
     */
    val sessionId: String?
        get() = getString("sessionId")

    /**
     * Movie session type (VO, VF)
     */
    val sessionType: String?
        get() = getString("sessionType")

    /**
     * Movie available tickets images, unordered
     */
    val tickets: Map<String, String>
        get() = getArray("tickets").toStringMap()

    /**
     * Movie available tickets images, ordered
     */
    val ticketsWithOrder: List<Pair<String, String>>
        get() = tickets.toList()

    /**
     * Movie trailer
     */
    val trailer: String?
        get() = getString("trailer")

    /**
     * Movie session type (2D, 3D)
     */
    val isSession3D: Boolean
        get() = ("${getString("sessionV3d")}").toBoolean()

}
