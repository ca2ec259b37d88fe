/*
 * Formats a complete fine id by keeping the first CITY_PREFIX_LENGTH characters as they are and
 * grouping the digits of the rest. For example, 14 characters followed by "123456" become those
 * 14, the separator and "12 3 456". Input of 14 characters or fewer comes back unchanged.
 */
package group.flowbird.mpp.views.util

class FineLegalIdFormatter(private val partsSeparator: String = " ") {
    companion object {
        const val CITY_PREFIX_LENGTH = 14
    }

    fun format(inputString: String): String {
        val registrationIdLength = inputString.length
        return if (registrationIdLength > CITY_PREFIX_LENGTH) {
            val registrationPart = inputString.take(CITY_PREFIX_LENGTH)
            val numberPart = inputString.substring(CITY_PREFIX_LENGTH, registrationIdLength)
            val spaceFormattedNumber = FineLegalIdLastPartFormatter().locateSpaces(numberPart)
            registrationPart + partsSeparator + spaceFormattedNumber
        } else {
            inputString
        }
    }
}
