/*
 * Resolves the user's favourite country code and returns the matching country. It reads the local
 * database first and falls back to the server through safeApiCall. A fresh server answer is
 * written to the database before it is returned. If the server fails, the database is read again,
 * so a stored row still wins.
 */
package group.flowbird.mpp.repository.country

import android.app.Application
import group.flowbird.mpp.Constants
import group.flowbird.mpp.db.FlowbirdDB
import group.flowbird.mpp.db.country.entity.CountryLocal
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.pojo.toDBCountry
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.parkeonSharedPreference
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The favourite country of the user (the customer's, else the one picked on first launch), kept
 * in the database and refreshed from the server.
 */
@Singleton
class CountryRepository @Inject constructor(
    private val application: Application,
    private val database: FlowbirdDB,
    private val flowbirdRepository: FlowbirdRepository
) : BaseRepository() {

    /**
     * Evaluated on every access, so a change of customer or preference is seen on the next
     * getCountry call.
     */
    private val favouriteCountryCode: String?
        get() = flowbirdRepository.accountRepository.currentCustomer?.favouriteCountryCode
            ?: application.parkeonSharedPreference.getString(Constants.PreferencesKey.FAVOURITE_COUNTRY, null)

    /**
     * The favourite country: the stored one unless [isForceUpdate] or none is stored, else the
     * server's, which then replaces the stored one. Null when no country is known.
     */
    suspend fun getCountry(isForceUpdate: Boolean): CountryLocal? {
        // Lowercased, e.g. "FR" to "fr", so the database and the server use the same key.
        val iso = favouriteCountryCode?.lowercase() ?: return null
        val dao = database.countryDao()
        if (!isForceUpdate) dao.getCountry(iso)?.let { return it }
        val result = safeApiCall { Rest.getCountry(iso) }
        if (result is HttpResult.Success) {
            result.data?.toDBCountry()?.let { country ->
                dao.add(listOf(country))
                return country
            }
        }
        // Reached when the request fails or returns no data. With isForceUpdate set, this still
        // falls back to the stored row.
        return dao.getCountry(iso)
    }
}
