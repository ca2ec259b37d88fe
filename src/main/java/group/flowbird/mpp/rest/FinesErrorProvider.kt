/*
 * Maps a fine error body to a string resource id: the body loses its error wrapper, then the text
 * is looked up verbatim in FINE_ERRORS.
 */
package group.flowbird.mpp.rest

import group.flowbird.mpp.R

class FinesErrorProvider(stringBodyMessage: String) {
    private val bodyMessage : String = stringBodyMessage

    companion object {
        /**
         * Keys must match the trimmed text exactly, case included; an empty body or a bare wrapper
         * maps to the unknown-reference message.
         */
        val FINE_ERRORS: Map<String, Int> = mapOf(
            "" to R.string.fps_error_unknown_reference_message,
            "Payment period exceeded" to R.string.fps_error_payment_delay_surpassed_message,
            "FPS can not be paid online" to R.string.fps_error_impossible_online_payment_message,
            "FPS transferred" to R.string.fps_error_transferred_message,
            "FPS replaced" to R.string.fps_error_replaced_message,
            "FPS cancelled" to R.string.fps_error_cancelled_message,
            "FPS already paid" to R.string.fps_error_already_paid_message,
            "FPS plate mismatch" to R.string.fps_error_plate_mismatch_message,
            "FPS zipcode mismatch" to R.string.fps_error_zipcode_mismatch_message
        )
    }

        /**
         * Returns null for any text not listed, and callers must handle that case.
         */
        fun getUserMessageResId(): Int? {
            val stringErrorCause = ErrorTagsStringTrimmer(bodyMessage).trim()
            return FINE_ERRORS[stringErrorCause]
        }
}
