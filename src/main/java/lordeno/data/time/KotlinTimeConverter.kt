/*
 * Converts between epoch seconds and ISO-8601 text using kotlinx-datetime Instant.
 */
package lordeno.data.time

import lordeno.domain.time.TimeConverter
import kotlinx.datetime.Instant

class KotlinTimeConverter : TimeConverter {

    override fun epochSecondsToIsoString(epochSeconds: Long) =
        Instant.fromEpochSeconds(epochSeconds).toString()

    /**
     * A null input yields -1, and malformed text makes Instant.parse throw.
     */
    override fun isoStringToEpochSeconds(isoString: String?) =
        isoString?.let { Instant.parse(it).epochSeconds } ?: -1L
}
