/*
 * Passes profile requests straight to the remote ProfileDataSource, with no caching or change.
 */
package lordeno.data.repository

import lordeno.domain.TicketingResult
import lordeno.domain.datasource.ProfileDataSource
import lordeno.domain.repository.ProfileRepository
import lordeno.response.error.GetProfileError
import lordeno.response.model.ProfileData

/**
 * Profiles are always read from the remote source: they are not cached.
 */
class RemoteProfileRepository(private val remote: ProfileDataSource) : ProfileRepository {

    override fun getProfile(
        mediaId: String,
        thirdPartAdapterId: String,
        operatorId: String,
        result: (TicketingResult<ProfileData, GetProfileError>) -> Unit,
    ) {
        // The callback is passed on unchanged, so the caller receives exactly the data source's
        // success, functional error or failure.
        remote.getProfile(mediaId, thirdPartAdapterId, operatorId, result)
    }
}
