package group.flowbird.mpp.data

object FineIdFormatter {

    private fun insertSeparators(legalFineId: CharSequence?): CharSequence? {
        var legalFineIdWithSeparator: CharSequence? = legalFineId
        legalFineId?.let {
            // Spaces are inserted from the highest position down, so earlier inserts don't shift
            // later positions. For example, a 23-char id gets spaces after chars 22, 19, 16, 15
            // and 13; a shorter id skips the steps beyond its length.
            if (legalFineId.length > 22) {
                legalFineIdWithSeparator = insertSpaceAt(legalFineId, 22)
            }
            if (legalFineId.length > 19) {
                legalFineIdWithSeparator = insertSpaceAt(legalFineIdWithSeparator, 19)
            }
            if (legalFineId.length > 16) {
                legalFineIdWithSeparator = insertSpaceAt(legalFineIdWithSeparator, 16)
            }
            if (legalFineId.length > 15) {
                legalFineIdWithSeparator = insertSpaceAt(legalFineIdWithSeparator, 15)
            }
            if (legalFineId.length > 13) {
                legalFineIdWithSeparator = insertSpaceAt(legalFineIdWithSeparator, 13)
            }

            // Adds a line break after char 13; an id too short for it is kept as it is.
            legalFineIdWithSeparator = insertLineBreakAt(legalFineIdWithSeparator, 13) ?: legalFineIdWithSeparator
        }

        return legalFineIdWithSeparator
    }

    private fun insertLineBreakAt(source: CharSequence?, position: Int): CharSequence? {
        var valueAtPosition: CharSequence? = null
        source?.let {
            // Out-of-range positions give null rather than throwing.
            source.getOrNull(position)?.let {
                valueAtPosition = source.replaceRange(
                    position,
                    position + 1,
                    StringBuilder().append(it).append(System.lineSeparator()).toString()
                )
            }
        }
        return valueAtPosition
    }

    private fun insertSpaceAt(source: CharSequence?, position: Int): CharSequence? {
        var valueAtPosition: CharSequence? = null
        source?.let {
            source.getOrNull(position)?.let {
                valueAtPosition =
                    source.replaceRange(position, position + 1, it + " ")
            }
        }
        return valueAtPosition
    }

    fun applyFineIdFormat(legalFineId: CharSequence?): CharSequence? {
        var legalFineIdWithSeparator: CharSequence? = null
        // A null id returns null.
        legalFineId?.let {
            // Whitespace is stripped first, so the separators go at their positions in the bare id.
            val legalFineIdBeforeFormat =
                legalFineId.replace("\\s".toRegex(), "")
            legalFineIdWithSeparator = insertSeparators(legalFineIdBeforeFormat)
        }

        return legalFineIdWithSeparator
    }
}
