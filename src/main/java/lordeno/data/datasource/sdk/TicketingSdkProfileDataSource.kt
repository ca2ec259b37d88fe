/*
 * Fetches a customer's profile through the ticketing connection and reports it as a
 * TicketingResult. getProfile packs the three ids into a JSON object string and hands it to
 * getCustomerProfile. In the connection's callback, parseResultAndDataContent splits the answer
 * into its result and its data text. A refused result becomes a FunctionalError, readable data
 * becomes Success, and an accepted answer without data becomes a parsing Failure; network and
 * unreadable-body problems arrive as a Failure through the second lambda.
 */
package lordeno.data.datasource.sdk

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import lordeno.connection.TicketingConnection
import lordeno.data.parser.TicketingDataContentParser
import lordeno.data.parser.parseResultAndDataContent
import lordeno.domain.Failure
import lordeno.domain.FunctionalError
import lordeno.domain.Success
import lordeno.domain.TicketingResult
import lordeno.domain.datasource.ProfileDataSource
import lordeno.domain.error.ParsingError
import lordeno.response.error.GetProfileError
import lordeno.response.error.ProfileRequestError
import lordeno.response.model.ProfileData

/**
 * Implementation of [ProfileDataSource] using the Ticketing SDK: the customer's profile at a
 * third-party service, for the media.
 */
class TicketingSdkProfileDataSource(
    private val ticketingSdk: TicketingConnection,
) : ProfileDataSource {

    /**
     * Created once per data source and reused for every answer; it turns the data text into
     * ProfileData, or null when it finds none.
     */
    private val dataContentParser = TicketingDataContentParser()

    override fun getProfile(
        mediaId: String,
        thirdPartyAdapterId: String,
        operatorId: String,
        result: (TicketingResult<ProfileData, GetProfileError>) -> Unit,
    ) {
        val profileRequest = buildJsonObject {
            put(KEY_MEDIA_ID, mediaId)
            put(KEY_THIRD_PARTY_ADAPTER_ID, thirdPartyAdapterId)
            put(KEY_OPERATOR_ID, operatorId)
        }.toString()
        ticketingSdk.getCustomerProfile(profileRequest) { response ->
            response.parseResultAndDataContent(
                { localResult, content ->
                    val profileData = dataContentParser.parseGetProfileDataContent(content)
                    // The result is checked first, so a refused request is a functional error even
                    // when its answer also carries readable data.
                    when {
                        !localResult.isSuccess -> result(FunctionalError(null, ProfileRequestError(localResult.jsonDataAsString)))
                        profileData != null -> result(Success(profileData))
                        else -> result(Failure(ParsingError("Get profile: response has no data")))
                    }
                },
                { result(Failure(it)) }
            )
        }
    }

    companion object {
        internal const val KEY_MEDIA_ID = "mediaId"
        internal const val KEY_THIRD_PARTY_ADAPTER_ID = "thirdPartyAdapterId"
        internal const val KEY_OPERATOR_ID = "operatorId"
    }
}
