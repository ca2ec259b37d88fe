/*
 * Strips a known error wrapper from a response body by removing each opening tag from the start,
 * then each closing tag from the end.
 */
package group.flowbird.mpp.rest

class ErrorTagsStringTrimmer(inputString: String) {
    private var message: String = inputString

    companion object {
        /**
         * Example: <error>FPS replaced</error> and {"error":"FPS replaced"} both trim to FPS
         * replaced; unwrapped text is returned unchanged.
         */
        val openErrorTags = listOf("<error>", """{"error":"""")
        val closeErrorTags = listOf("</error>", """"}""")
    }

    private fun removeCloseTags() {
        closeErrorTags.forEach {
            message = message.removeSuffix(it)
        }
    }

    private fun removeOpenTags() {
        openErrorTags.forEach {
            message = message.removePrefix(it)
        }
    }

    fun trim(): String {
        try {
            removeOpenTags()
            removeCloseTags()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return message
    }
}
