/*
 * Strips every non-digit, then inserts spaces at 2, 4, 8 and 12 in turn, each index counted in the
 * already spaced string, giving groups of 2, 1, 3, 3 and the rest. A space is added only where the
 * string is longer than the index, so "12345678901" becomes "12 3 456 789 01" with no trailing
 * space.
 */
package group.flowbird.mpp.views.util

class FineLegalIdLastPartFormatter {
    companion object {
        private val lastPartSpacePositions: List<Int> = listOf<Int>(2, 4, 8, 12)
        val lastPartFpsNumberSpacePositions: List<Int>
            get() = lastPartSpacePositions
    }

    fun locateSpaces(s: CharSequence): String {
        val cleanText = s.toString().replace("\\D+".toRegex(), "")
        val builder = StringBuilder(cleanText)
        lastPartSpacePositions.forEach {
            if (builder.length > it) builder.insert(it, ' ')
        }
        return builder.toString()
    }
}
