/*
 * Declares conversion both ways between epoch seconds and ISO-8601 strings; the parsing side takes
 * a nullable string.
 */
package lordeno.domain.time

/**
 * Conversion between epoch seconds and ISO-8601 strings.
 */
interface TimeConverter {
    fun epochSecondsToIsoString(epochSeconds: Long): String
    fun isoStringToEpochSeconds(isoString: String?): Long
}
