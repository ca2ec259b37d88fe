/*
 * Gson model of a token response, binding the snake_case JSON keys to the four properties through
 * SerializedName.
 */
package group.flowbird.mpp.model.jwt

import com.google.gson.annotations.SerializedName

data class JwtResponse(
    @SerializedName(ACCESS_TOKEN_SERIALIZED_NAME) val accessToken: String,
    @SerializedName("token_type") val tokenType: String,
    @SerializedName("expires_in") val expiresIn: Int,
    @SerializedName(REFRESH_TOKEN_SERIALIZED_NAME) val refreshToken: String?,
)

const val ACCESS_TOKEN_SERIALIZED_NAME = "access_token"

const val REFRESH_TOKEN_SERIALIZED_NAME = "refresh_token"
