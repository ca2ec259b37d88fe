/*
 * Fetches profile data by passing the three ids and the caller's callback unchanged to
 * ProfileRepository.getProfile, so when and how often the callback runs depends on the repository.
 */
package lordeno.domain.usecases.profile

import lordeno.domain.TicketingResult
import lordeno.domain.repository.ProfileRepository
import lordeno.domain.usecases.UseCase
import lordeno.response.error.GetProfileError
import lordeno.response.model.ProfileData

internal class GetProfileUseCase(
        private val mediaId: String,
        private val thirdPartyAdapterId: String,
        private val operatorId: String,
        private val profileRepository: ProfileRepository
) : UseCase<ProfileData, GetProfileError> {
    override fun execute(ticketingResult: (TicketingResult<ProfileData, GetProfileError>) -> Unit) {
        profileRepository.getProfile(mediaId, thirdPartyAdapterId, operatorId, ticketingResult)
    }
}
