/*
 * Attaches authorization to outgoing OkHttp requests and keeps its tokens current by calling the
 * token endpoint through the same chain. intercept treats each request as either an app-token
 * request or a user request. An app-token request gets a client-credentials token from
 * obtainAppAuthorization and fetchAppToken. A user request uses alternativeAuthorization or the
 * stored user JWT, renewed by refreshUserToken and, if that is rejected, by a password login. All
 * tokens live in the injected CredentialsKeeper. The two fair locks are in the companion object,
 * so every instance shares them.
 */
package group.flowbird.mpp.rest.interceptor

import android.content.Context
import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.rest.UserBlockedException
import group.flowbird.mpp.utils.getParkeonSharedPreference
import java.util.concurrent.locks.ReentrantLock
import javax.inject.Inject
import kotlin.concurrent.withLock
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.closeQuietly
import org.json.JSONObject

class AuthInterceptor(private val baseUrl: String,
                               private val context: Context,
                               private val alternativeAuthorization: String?) : Interceptor {

	@Inject
	lateinit var credentialsKeeper: CredentialsKeeper

	/**
	 * If rootComponent is null, nothing is injected, and reading credentialsKeeper in intercept
	 * throws. The generic catch then sends the original request.
	 */
	init {
		ApplicationParkeon.rootComponent?.inject(this)
	}

	private fun addSocialAuthHeader(requestBuilder: Request.Builder) {
		// Facebook data wins when both kinds are stored, but the header name follows
		// getSocialAuthType, and any other type adds no header.
		val socialAuthToken =
				credentialsKeeper.getSocialAuthData(CredentialsKeeper.SocialAuthType.FACEBOOK)
						?: credentialsKeeper.getSocialAuthData(CredentialsKeeper.SocialAuthType.GOOGLE)

		socialAuthToken?.also {
			when (credentialsKeeper.getSocialAuthType()) {
				CredentialsKeeper.SocialAuthType.FACEBOOK -> requestBuilder.header("X-MPP-Facebook-AccessToken", socialAuthToken)
				CredentialsKeeper.SocialAuthType.GOOGLE -> requestBuilder.header("X-MPP-Google-AccessToken", socialAuthToken)
				else -> Unit
			}
		}
	}

	private fun obtainAppAuthorization(chain: Interceptor.Chain): String? {
		val currentToken = credentialsKeeper.getJwtAppToken()

		// A still-valid stored token avoids any network call.
		if (currentToken == null || isTokenExpired(currentToken)) {
			fetchAppToken(chain)
		}
		// The token is read again after the fetch, so a failed fetch returns the old token or
		// null, and null leaves the request without Authorization.
		return credentialsKeeper.getJwtAppToken().toBearerHeader()
	}

	private fun requestPasswordToken(login: String, password: String, chain: Interceptor.Chain): Pair<String?, String?> {
		val requestBody = FormBody.Builder()
				.add("username", login)
				.add("password", password)
				.add("grant_type", "password")
				.add("client_id", "android")
				.add("client_secret", "YOUR_CLIENT_SECRET")
				.build()
		val request = chain.request()
				.newBuilder()
				.url(baseUrl + "tm/shop.example/auth/token/")
				.post(requestBody)
				.build()
		// A 403 aborts with UserBlockedException, and any status other than 201 yields (null,
		// null).
		val response = chain.proceed(request).throwIfBlocked("can't get refresh token")
		return if (response.code == 201) {
			response.parseTokenResponse()
		} else {
			response.closeQuietly()
			null to null
		}
	}

	/**
	 * The body is closed in every case, and having no body gives (null, null). Malformed JSON
	 * throws from here and ends up in intercept's generic catch.
	 */
	private fun Response.parseTokenResponse(): Pair<String?, String?> = try {
		val jsonString = body?.string()
		val json = jsonString?.let(::JSONObject)
		json?.let {
			it.optString("access_token") to it.optString("refresh_token")
		}
	} finally {
		closeQuietly()
	} ?: (null to null)

	private fun isTokenExpired(userAuthorization: String): Boolean =
			try {
				// Drops the text up to the first space, such as a Bearer prefix. The token still
				// counts as valid for 100 seconds past its expiry, and an undecodable token counts
				// as not expired.
				JWT(userAuthorization.substringAfter(" ")).isExpired(100)
			} catch (exception: DecodeException) {
				false
			}

	private fun refreshUserToken(chain: Interceptor.Chain): String? {
		var authorisationHeaderTokens: String? = null
		val refreshTokenRequestBody = FormBody.Builder()
				.add("grant_type", "refresh_token")
				.add("client_id", "android")
				.add("client_secret", "YOUR_CLIENT_SECRET")
				.add("refresh_token", credentialsKeeper.getJwtRefreshToken() ?: "")
				.build()
		val request = chain.request()
				.newBuilder()
				.url(baseUrl + "tm/shop.example/auth/token/")
				.post(refreshTokenRequestBody)
				.build()
		val response = chain.proceed(request).throwIfBlocked("can't refresh access token")
		// Only 401 and 201 are handled, and any other status returns null, so intercept sends the
		// request without Authorization.
		when (response.code) {
			401 -> {
				response.closeQuietly()
				val encryptedPassword = context.getParkeonSharedPreference()
						.getString("com.parkeon-mpp.androidapp.preferences_encrypted_password", null)
				// The password login is tried only when an encrypted password is saved in
				// preferences and both login and password are available.
				if (encryptedPassword.isNullOrEmpty()) {
					return null
				}
				val password = credentialsKeeper.getPassword()
				val login = credentialsKeeper.getLogin()
				if (login == null || password == null) {
					return null
				}
				val (access, refresh) = requestPasswordToken(login, password, chain)
				access?.let(credentialsKeeper::saveJwtAccessToken)
				refresh?.let(credentialsKeeper::saveJwtRefreshToken)
				authorisationHeaderTokens = credentialsKeeper.jWTAuthStr
			}
			201 -> {
				// Only the new access token is saved, and any refresh token in this reply is
				// ignored.
				response.parseTokenResponse().let { (access, _) ->
					access?.let {
						credentialsKeeper.saveJwtAccessToken(it)
						authorisationHeaderTokens = credentialsKeeper.jWTAuthStr
					}
				}
			}
		}
		return authorisationHeaderTokens
	}

	/**
	 * Because the lock is shared, concurrent callers fetch only once: the others wait, then find
	 * the saved token in this recheck and return.
	 */
	private fun fetchAppToken(chain: Interceptor.Chain): Unit = appTokenLock.withLock {
		val currentToken = credentialsKeeper.getJwtAppToken()
		if (currentToken != null && !isTokenExpired(currentToken)) {
			return@withLock
		}

		val requestBody = FormBody.Builder()
				.add("grant_type", "client_credentials")
				.add("client_id", "android")
				.add("client_secret", "YOUR_CLIENT_SECRET")
				.build()
		val request = chain.request()
		val response = chain.proceed(
				request.newBuilder()
						.url(baseUrl + "tm/shop.example/auth/token/")
						.post(requestBody)
						.build())
		if (response.code == 201) {
			response.parseTokenResponse().let { (access, _) ->
				access?.let(credentialsKeeper::saveJwtAppToken)
			}
		} else {
			response.closeQuietly()
		}
	}

	private fun Response.throwIfBlocked(errorMessage: String): Response {
		if (this.code == 403) {
			closeQuietly()
			throw UserBlockedException(errorMessage)
		}
		return this
	}

	override fun intercept(chain: Interceptor.Chain): Response {
		return try {
			// Only this exact Authorization value marks an app-token request, and the value is
			// replaced below by the bearer app token.
			val isAppTokenRequest = chain.request()
					.header("Authorization") == "YW5kcm9pZDpwYXJrZW9u"
			val jwtAuthToken = credentialsKeeper.jWTAuthStr

			val userTokens = if (isAppTokenRequest) {
				obtainAppAuthorization(chain)
			} else {
				// A non-null alternativeAuthorization is sent as given, with no expiry check.
				alternativeAuthorization
						?: jwtAuthToken?.let { token ->
							if (isTokenExpired(token)) {
								refreshLock.withLock { refreshUserToken(chain) }
							} else {
								jwtAuthToken
							}
						}
			}

			val requestBuilder = chain.request()
					.newBuilder().apply {
						// The old Authorization is always removed, so a null token sends the
						// request with no Authorization at all.
						removeHeader("Authorization")
						userTokens?.let { addHeader("Authorization", it) }
					}

			if (!isAppTokenRequest) addSocialAuthHeader(requestBuilder)

			chain.proceed(requestBuilder.build()).throwIfBlocked("can't proceed request")
		} catch (e: UserBlockedException) {
			throw e
		} catch (e: Exception) {
			chain.proceed(chain.request())
		}
	}

	companion object {
		private val refreshLock = ReentrantLock(true)
		private val appTokenLock = ReentrantLock(true)

		private fun String?.toBearerHeader(): String? = this?.let { "Bearer $it" }
	}
}
