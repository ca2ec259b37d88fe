/*
 * Turns a profile lookup into a ProfileInfo result. execute runs GetProfileUseCase with the same
 * ids and repository, and its callback converts each result before passing it to the caller.
 * Success data is wrapped in ProfileInfo, while functional errors and failures keep their error.
 */
package lordeno.domain.usecases.profile

import lordeno.domain.Failure
import lordeno.domain.FunctionalError
import lordeno.domain.Success
import lordeno.domain.TicketingResult
import lordeno.domain.repository.ProfileRepository
import lordeno.domain.usecases.UseCase
import lordeno.response.error.GetProfileError
import lordeno.response.model.ProfileData
import lordeno.response.model.ProfileInfo

internal class GetProfileInfoUseCase(
        private val mediaId: String,
        private val thirdPartyAdapterId: String,
        private val operatorId: String,
        private val profileRepository: ProfileRepository
) : UseCase<ProfileInfo, GetProfileError> {
    override fun execute(ticketingResult: (TicketingResult<ProfileInfo, GetProfileError>) -> Unit) {
        GetProfileUseCase(mediaId, thirdPartyAdapterId, operatorId, profileRepository).execute {
            // Runs each time GetProfileUseCase delivers a result, so when it is called depends on
            // the repository.
            ticketingResult(it.toProfileInfoResult())
        }
    }
}

private fun TicketingResult<ProfileData, GetProfileError>.toProfileInfoResult(): TicketingResult<ProfileInfo, GetProfileError> {
    return when (this) {
        is Success -> {
            Success(ProfileInfo(this.data))
        }
        is FunctionalError -> {
            // Only the error is carried over; the first argument is set to null, whatever the
            // source result held.
            FunctionalError(null, this.error)
        }
        is Failure -> {
            Failure(this.technicalError)
        }
    }
}
