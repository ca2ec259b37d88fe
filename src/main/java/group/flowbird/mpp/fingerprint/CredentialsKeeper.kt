/*
 * Persists remembered login, password, JWT tokens and social sign-in data in the app's shared
 * preferences, encrypting login and password through a lazily created KeystoreManager. An integer
 * encryption level records which values are already encrypted: 1 means only the password, 2 only
 * the login, 3 both. The getters migrate plain values on first read by re-saving them encrypted,
 * so reads can cause writes. Every write goes through its own editor and apply().
 */
package group.flowbird.mpp.fingerprint

import android.content.Context
import android.content.SharedPreferences
import group.flowbird.mpp.utils.KeystoreManager
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.utils.normalizePhoneNumber
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import java.lang.ref.WeakReference
import javax.inject.Inject

class CredentialsKeeper(context: Context) {
    /** Set by CredentialsKeeper_MembersInjector where a keeper is injected. */
    @Inject
    lateinit var dynamicUiParamsManager: DynamicUiParamsManager

    private val contextRef: WeakReference<Context> = WeakReference(context)
    private val preferences: SharedPreferences = context.getParkeonSharedPreference()
    private val packageName: String = context.packageName
    /**
     * Built on first access through keystore, so only login and password methods create the
     * KeystoreManager.
     */
    private val keystoreLazy: Lazy<KeystoreManager> = lazy {
        KeystoreManager(context)
    }

    /**
     * Defaults to 0 when never written, which means that neither the login nor the password has
     * been encrypted yet.
     */
    private val encryptionLevel: Int
        get() = preferences.getInt("group.flowbird.mpp.encryption", 0)

    private fun toBearerToken(accessToken: String) = "Bearer $accessToken"

    private val keystore: KeystoreManager get() = keystoreLazy.value
    fun saveEncryptedPassword(encryptedPassword: String?) {
        val editor = preferences.edit()
        editor.putString("com.parkeon-mpp.androidapp.preferences_encrypted_password", encryptedPassword)
        editor.apply()
    }

    val encryptedPassword: String?
        get() = preferences.getString("com.parkeon-mpp.androidapp.preferences_encrypted_password", null)

    fun dropEncryptedPassword() {
        val editor = preferences.edit()
        editor.remove("com.parkeon-mpp.androidapp.preferences_encrypted_password")
        editor.apply()
    }

    /**
     * The key is the prefix joined with the user name, so each user gets a separate entry; this
     * stays true until addSuggestFingerprintUser stores that user.
     */
    fun isNeedSuggestFingerprintUsage(user: String): Boolean =
        null == preferences.getString("com.parkeon-mpp.androidapp.preferences_suggest_fingerprint_users" + user, null)

    fun addSuggestFingerprintUser(user: String) {
        val editor = preferences.edit()
        editor.putString("com.parkeon-mpp.androidapp.preferences_suggest_fingerprint_users" + user, user)
        editor.apply()
    }

    fun isEncryptedPasswordAvailable(): Boolean {
        return preferences.contains("com.parkeon-mpp.androidapp.preferences_encrypted_password")
    }

    private fun saveEncryptionLevel(level: Int) {
        val editor = preferences.edit()
        editor.putInt("group.flowbird.mpp.encryption", level)
        editor.apply()
    }

    /**
     * At level 2 or 3 the stored login is decrypted. Otherwise a stored plain login is re-saved
     * encrypted, so a plain "bob" at level 0 becomes encrypted at level 2. An empty or missing
     * login just marks the login as encrypted, so the next saved value is read back through
     * decryption.
     */
    fun getLogin(): String? {
        var result = preferences.getString("com.parkeon-mpp.androidapp.preferences_username", null)
        if (encryptionLevel > 1) {
            result = keystore.decryptString("com.parkeon-mpp.androidapp.preferences_username", result)
        } else {
            if (result.isNullOrEmpty()) {
                saveEncryptionLevel(if (encryptionLevel > 0) 3 else 2)
            } else {
                saveLogin(result)
            }
        }
        return result
    }

    fun saveLogin(login: String) {
        // At level 2 or 3 this compares against the decrypted current login and writes only when
        // it differs; a new login also drops the encrypted password.
        if (encryptionLevel < 2 || login != getLogin()) {
            if (encryptionLevel > 1) {
                dropEncryptedPassword()
            }
            //Do not allow remember not normalized phone numbers
            if (!ParkeonUtils.isCorrectEmail(login) && !ParkeonUtils.isAlphaNum(login)) {
                val ctx = contextRef.get()
                if (ctx?.let { normalizePhoneNumber(it, login) } == null) return
            }

            val editor = preferences.edit()
            editor.putString(
                "com.parkeon-mpp.androidapp.preferences_username",
                keystore.encryptString("com.parkeon-mpp.androidapp.preferences_username", login)
            )
            // Adds the login flag to any password flag, so 0 becomes 2 and 1 becomes 3.
            editor.putInt("group.flowbird.mpp.encryption", if (encryptionLevel > 0) 3 else 2)
            editor.apply()
        }
    }

    /**
     * Uses the package name as the keystore alias. At level 1 or 3 the value is decrypted. At
     * level 0 or 2 a stored plain password is re-saved encrypted, and a missing one just sets the
     * password flag.
     */
    fun getPassword(): String? {
        var result = preferences.getString("remember_password", null)
        if (encryptionLevel == 1 || encryptionLevel > 2) {
            result = keystore.decryptString(packageName, result)
        } else {
            if (result.isNullOrEmpty()) {
                saveEncryptionLevel(if (encryptionLevel > 1) 3 else 1)
            } else {
                savePassword(result)
            }
        }
        return result
    }

    fun savePassword(password: String) {
        val editor = preferences.edit()
        editor.putString("remember_password", keystore.encryptString(packageName, password))
        // Adds the password flag to any login flag, so 0 becomes 1 and 2 becomes 3.
        editor.putInt("group.flowbird.mpp.encryption", if (encryptionLevel > 1) 3 else 1)
        editor.apply()
    }

    val yBUserToken: String?
        get() = preferences.getString("yellow_brick_user_token", null)

    val ybUserToken: String?
        get() = yBUserToken

    val login: String?
        @JvmName("login") get() = getLogin()

    val password: String?
        @JvmName("password") get() = getPassword()

    val socialAuthType: SocialAuthType
        @JvmName("socialAuthType") get() = getSocialAuthType()

    fun saveYBUserToken(yellowBrickToken: String?) {
        val editor = preferences.edit()
        editor.putString("yellow_brick_user_token", yellowBrickToken)
        editor.apply()
    }



    /**
     * Removes only the password; the encryption level is left unchanged.
     */
    fun removeUserData() {
        val editor = preferences.edit()
        editor.remove("remember_password")
        editor.apply()
    }

    /**
     * Removes only the login; the encryption level and the encrypted password are left unchanged.
     */
    fun removeUserAccount() {
        val editor = preferences.edit()
        editor.remove("com.parkeon-mpp.androidapp.preferences_username")
        editor.apply()
    }

    fun removeSuggestFingerprintUser(user: String) {
        val editor = preferences.edit()
        editor.remove("com.parkeon-mpp.androidapp.preferences_suggest_fingerprint_users" + user)
        editor.apply()
    }

    fun removeYBUserToken() {
        val editor = preferences.edit()
        editor.remove("yellow_brick_user_token")
        editor.apply()
    }

    fun getJwtAppToken(): String? = preferences.getString("app_token", null)

    /**
     * setJWTAuthData applies its own editor before this method applies the access token, so the
     * two keys are written in separate edits.
     */
    fun saveJwtAccessToken(accessToken: String?) {
        val editor = preferences.edit()
        editor.putString("access_token", accessToken)
        setJWTAuthData(accessToken)
        editor.apply()
    }

    fun saveJwtAppToken(refreshToken: String?) {
        val editor = preferences.edit()
        editor.putString("app_token", refreshToken)
        editor.apply()
    }

    fun saveJwtRefreshToken(refreshToken: String?) {
        val editor = preferences.edit()
        editor.putString("refresh_token", refreshToken)
        editor.apply()
    }

    fun getJwtRefreshToken(): String? = preferences.getString("refresh_token", null)

    val jWTAuthStr: String?
        get() = preferences.getString("m_authorization_data", null)

    /**
     * Stores the token with a "Bearer " prefix. A null or blank token removes the stored header
     * instead of saving an empty one.
     */
    fun setJWTAuthData(accessToken: String?) {
        if (accessToken.isNotNullOrBlank()) {
            val editor = preferences.edit()
            editor.putString("m_authorization_data", toBearerToken(accessToken!!))
            editor.apply()
        } else {
            val editor = preferences.edit()
            editor.remove("m_authorization_data")
            editor.apply()
        }
    }

    /**
     * With a non-blank token, the token and the type id are stored, and the JWT header is then
     * overwritten from a fixed string. Otherwise the token is removed and the type is reset to
     * NONE.
     */
    fun setSocialAuthData(sessionToken: String?, socialAuthType: SocialAuthType = SocialAuthType.NONE) {
        if (sessionToken.isNotNullOrBlank()) {
            var editor = preferences.edit()
            editor.putString("s_authorization_data", sessionToken)
            editor.putInt("s_authorization_type", socialAuthType.id)
            editor.apply()
            setJWTAuthData("YW5kcm9pZDpwYXJrZW9u")
        } else {
            val editor = preferences.edit()
            editor.remove("s_authorization_data")
            editor.putInt("s_authorization_type", SocialAuthType.NONE.id)
            editor.apply()
        }
    }

    /**
     * Returns the token only when the stored type matches the requested one, so asking for GOOGLE
     * after a FACEBOOK login gives null.
     */
    fun getSocialAuthData(socialAuthType: SocialAuthType): String? {
        return if (getSocialAuthType() == socialAuthType) {
            preferences.getString("s_authorization_data", null)
        } else null
    }

    fun getSocialAuthType(): SocialAuthType {
        val i = preferences.getInt("s_authorization_type", 0)
        return SocialAuthType.getById(i)
    }

    enum class SocialAuthType(val id: Int) {
        NONE(0),
        FACEBOOK(1),
        GOOGLE(2);

        companion object {
            fun getById(id: Int): SocialAuthType {
                // Unknown ids, such as 7, fall back to NONE, and so does the default 0 read when
                // nothing is stored.
                return values().find { it.id == id } ?: NONE
            }
        }

    }
}
