package lordeno.domain.repository

import lordeno.domain.TicketingResult
import lordeno.response.error.GetProfileError
import lordeno.response.model.ProfileData

interface ProfileRepository {

    /**
     * Method to get the profile data for the given media.
     */
    fun getProfile(
        mediaId: String,
        thirdPartAdapterId: String,
        operatorId: String,
        result: (TicketingResult<ProfileData, GetProfileError>) -> Unit
    )
}
