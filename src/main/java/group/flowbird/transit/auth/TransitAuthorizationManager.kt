package group.flowbird.transit.auth

import lordeno.UI
import lordeno.request.headers.OptionalHeaders
import lordeno.response.auth.UserAuth
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class TransitAuthorizationManager @Inject constructor(
    private val ui: UI
) {
    /**
     * Fetches the authorization token from the UI SDK.
     * @param mediaId The id of the media.
     * @param userAuth The user authentication class.
     * @param optionalHeaders The optional headers sent with the request.
     */
    suspend fun fetchAuthorizationToken(
        mediaId: String?,
        userAuth: UserAuth,
        optionalHeaders: OptionalHeaders? = null
    ): Boolean = suspendCoroutine { continuation ->
        if (mediaId != null) {
            // The request runs only when a media id is known; the success callback's Boolean
            // becomes the result, and any error resumes with false instead of throwing.
            ui.retrieveAuthToken(
                mediaId,
                userAuth,
                optionalHeaders,
                { continuation.resume(it) },
                { continuation.resume(false) }
            )
        } else {
            // Without a media id no request is made, so the caller just gets false.
            continuation.resume(false)
        }
    }
}
