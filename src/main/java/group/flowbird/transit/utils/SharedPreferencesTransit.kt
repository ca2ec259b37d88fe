/*
 * Persists transit settings in the private SharedPreferences file transit_pref: the city, the
 * screen brightness, the offline last customer ID, the group QR expand state and a one-time media
 * registration with its media and operator IDs. Each save opens an editor and commits it with
 * apply, which writes asynchronously. Each getter reads back with a fixed default when the key is
 * absent. The preferences object is looked up from the context on every access rather than kept in
 * a field.
 */
package group.flowbird.transit.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Implementation of the ISharedPreferencesTransit interface.
 * @param context The context used to access SharedPreferences.
 */
class SharedPreferencesTransit(val context: Context) : ISharedPreferencesTransit {

    /**
     * Key names for each stored value; changing one makes values saved under the old key
     * unreadable.
     */
    companion object {
        private const val PREF_CITY = "transit_city"
        private const val PREF_BRIGHTNESS = "current_brightness"
        private const val PREF_LAST_CUSTOMER = "offline_mode_last_customer"
        private const val PREF_QR_CODE_STATE_FOR_GROUP = "is_expanded_qr_code_for_group"
        private const val PREF_MEDIA_REGISTERED = "MEDIA_REGISTERED"
        private const val PREF_MEDIA_ID = "MEDIA_ID"
        private const val PREF_OPERATOR_ID = "OPERATOR_ID"
    }


    private val preferencesName = "transit_pref"

    private val preferences: SharedPreferences
        get() = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)

    override fun saveCity(city: String) {
        preferences.edit().apply {
            putString(PREF_CITY, city)
            apply()
        }
    }

    override val city: String? get() {
        return preferences.getString(PREF_CITY, null)
    }

    override fun saveCurrentBrightness(currentBrightness: Float?) {
        preferences.edit().apply {
            // A null brightness is stored as 1f, the same value the getter returns when nothing
            // was saved.
            putFloat(PREF_BRIGHTNESS, currentBrightness ?: 1f)
            apply()
        }
    }

    override val currentBrightness: Float get() {
        return preferences.getFloat(PREF_BRIGHTNESS, 1f)
    }

    override fun saveLastCustomerID(customerId: String?) {
        preferences.edit().apply {
            // Passing null to putString removes the key, so lastCustomerID then reads back as
            // null.
            putString(PREF_LAST_CUSTOMER, customerId)
            apply()
        }
    }

    override val lastCustomerID: String? get() {
        return preferences.getString(PREF_LAST_CUSTOMER, null)
    }

    override fun saveQrCodeStateForGroup(isExpanded: Boolean) {
        preferences.edit().apply {
            putBoolean(PREF_QR_CODE_STATE_FOR_GROUP, isExpanded)
            apply()
        }
    }

    override val qrCodeStateForGroup: Boolean get() {
        return preferences.getBoolean(PREF_QR_CODE_STATE_FOR_GROUP, false)
    }

    override val isRegisteredMedia: Boolean get() {
        return preferences.getBoolean(PREF_MEDIA_REGISTERED, false)
    }

    /**
     * Registration is written once only: after the flag is true, later calls return early and
     * never overwrite the stored media or operator IDs.
     */
    override fun saveRegisteredMedia(mediaId: String?, operatorId: String?) {
        if(isRegisteredMedia){
            return
        }
        preferences.edit().apply {
            putBoolean(PREF_MEDIA_REGISTERED, true)
            putString(PREF_MEDIA_ID, mediaId)
            putString(PREF_OPERATOR_ID, operatorId)
            apply()
        }
    }

    override val mediaId: String get() {
        return preferences.getString(PREF_MEDIA_ID, "") ?: ""
    }

    override val operatorId: String get() {
        // When nothing has been registered, the operator ID reads as "1", while mediaId reads as
        // an empty string.
        return preferences.getString(PREF_OPERATOR_ID, "1") ?: ""
    }

}
