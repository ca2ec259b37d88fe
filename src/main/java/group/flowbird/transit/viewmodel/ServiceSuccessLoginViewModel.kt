/*
 * Fetches the customer profile for the current product's third-party adapter and turns its
 * parameter list into a short first name, last name and email record for the screen. getProfile
 * resolves a media id through getMediaId and calls proxy.getCustomerProfile. On success the
 * response goes to setProfile, which publishes the short record on shortInfoLiveData and then
 * stores the full profile in profileData. Data errors and service errors both land on getError as
 * ThirdPartyParamsError.
 */
package group.flowbird.transit.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData

import lordeno.response.model.Parameters
import lordeno.response.model.Product

import group.flowbird.transit.error.ThirdPartyParamsError

@StabilityInferred(parameters = 0)
class ServiceSuccessLoginViewModel() : AuthorizationServiceViewModel() {
    var profileData: Product? = null
    var parameters: List<Pair<Parameters, String>>? = null

    val shortInfoLiveData = MutableLiveData<ShortPersonalInfo>()

    /**
     * A pair is skipped when its code or its value is null, and a later pair with the same code
     * overwrites an earlier one; for example [(email, "a@b"), (null code, "x"), (email, null)]
     * gives {email=a@b}.
     */
    private fun List<Pair<Parameters, String?>>.toParametersMap(): HashMap<String, String> =
        hashMapOf<String, String>().also { map ->
            this.forEach { pair ->
                pair.first.code?.let { code ->
                    pair.second?.let { map[code] = it }
                }
            }
        }

    private fun HashMap<String, String>.extractFirstName(): String? = this["firstName"]
    private fun HashMap<String, String>.extractLastName(): String? = this["lastName"]
    private fun HashMap<String, String>.extractEmail(): String? = this["email"]

    /**
     * Returns null only when the product or its parametersListPair is null; a map lacking the keys
     * still gives a record whose fields are null.
     */
    private fun Product?.buildShortPersonalInfo(): ShortPersonalInfo? =
        this?.parametersListPair?.toParametersMap()?.let { map ->
            ShortPersonalInfo(
                firstName = map.extractFirstName(),
                email = map.extractEmail(),
                lastName = map.extractLastName(),
            )
        }

    fun getProfile() {
        getMediaId { mediaId ->
            // Nothing is requested when the product has no third-party adapter
            val thirdPartyAdapterId = getProduct()?.thirdPartyAdapterId
                ?: return@getMediaId
            proxy.getCustomerProfile(
                media = mediaId,
                thirdPartyAdapterId = thirdPartyAdapterId,
                operatorId = getProduct()?.operatorId ?: "",
                onSuccess = { response ->
                    setProfile(response.profile)
                },
                onDataError = {
                    getError.value = ThirdPartyParamsError(it.message)
                },
                onServiceError = {
                    getError.value = ThirdPartyParamsError(it.message)
                }
            )
        }
    }

    fun setProfile(profile: Product?) {
        // A null profile, or one whose info cannot be built, leaves the previously published
        // record in place, while profileData is still overwritten, even with null.
        profile?.buildShortPersonalInfo()?.let {
            shortInfoLiveData.value = it
        }
        profileData = profile
    }

    @StabilityInferred(parameters = 1)
    data class ShortPersonalInfo(val email: String?, val firstName: String?, val lastName: String?)
}
