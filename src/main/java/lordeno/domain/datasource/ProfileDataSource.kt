/*
 * Fetches a profile for a media id, third-party adapter id and operator id. All three must be
 * non-null, and the outcome comes back as a TicketingResult.
 */
package lordeno.domain.datasource

import lordeno.domain.TicketingResult
import lordeno.response.error.GetProfileError
import lordeno.response.model.ProfileData

interface ProfileDataSource {
    fun getProfile(
        mediaId: String,
        thirdPartyAdapterId: String,
        operatorId: String,
        result: (TicketingResult<ProfileData, GetProfileError>) -> Unit
    )
}
