/*
 * Formats a string, returning the format unchanged if formatting throws.
 */
package group.flowbird.mpp.utils

object SafeStringFormat {
    fun format(format: String, args: Any): String {
        return try {
            String.format(format, args)
        } catch (e: Exception) {
            format
        }
    }
}
