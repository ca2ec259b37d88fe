/*
 * Wraps the result JSON of a refused profile request as a GetProfileError.
 */
package lordeno.response.error

/**
 * The service refused the profile request; the message is the one of the answer's result.
 */
internal class ProfileRequestError(resultAsJson: String? = null) : GetProfileError(resultAsJson) {

    /**
     * A result without a message gives an empty string, never null.
     */
    override val message: String
        get() = getString("message") ?: ""
}
