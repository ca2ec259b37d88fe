/*
 * Keeps one default park facility for the current customer, both in the database and in an
 * in-memory state flow. updateParkFacilityDataForCustomer picks a facility from the provider's
 * list and copies its id and name onto the customer. It then stores the facility through
 * saveParkFacility, which writes the database first and the cache second. getDefaultParkFacility
 * reads the cache only when it belongs to the current customer, otherwise it reads the database
 * and refreshes the cache. Both public methods return early when there is no current customer.
 */
package group.flowbird.mpp.repository.parkFacility

import group.flowbird.mpp.BuildConfig
import group.flowbird.mpp.db.FlowbirdDB
import group.flowbird.mpp.db.parkFacility.entity.ParkFacilityLocal
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.repository.country.CountryRepository
import group.flowbird.mpp.utils.ParkFacilityIdGrabber
import group.flowbird.mpp.utils.ParkFacilityProvider
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Repository class that works with parkFacility for given customerId
 */
@Singleton
class ParkFacilityRepository @Inject constructor(
    private val database: FlowbirdDB,
    private val flowbirdRepository: FlowbirdRepository,
    private val parkFacilityMapper: ParkFacilityMapper,
    private val countryRepository: CountryRepository,
    private val parkFacilityProvider: ParkFacilityProvider
) : BaseRepository() {
    /**
     * Holds the last saved or read facility row, and null means nothing is cached. Its customerId
     * must be checked before use, since the cache is shared across customers.
     */
    private val parkFacilityState: MutableStateFlow<ParkFacilityLocal?> =
        MutableStateFlow(null)


    /**
     * A null facility deletes the customer's stored row. The cache is set after the database
     * write, so it mirrors what was stored, including null after a delete.
     */
    private suspend fun saveParkFacility(customerId: String, parkFacility: ParkFacility?) {
        if (parkFacility != null) {
            val persistentSessions =
                parkFacilityMapper.mapToLocal(customerId, parkFacility)
            database.parkFacilityDao().update(persistentSessions)
        } else database.parkFacilityDao().deleteByCustomerId(customerId)

        parkFacilityState.value = parkFacility?.let { parkFacilityMapper.mapToLocal(customerId, it) }
    }

    suspend fun getDefaultParkFacility(): ParkFacility? {
        val customerId =
            flowbirdRepository.accountRepository
                .getCurrentCustomer()?.customerId
                ?: return null
        // A cached row for customer A is ignored when B is current, so B's row is read from the
        // database. That result, even null, replaces the cache.
        return ((parkFacilityState.value?.takeIf { it?.customerId == customerId }
            ?: database.parkFacilityDao().getParkFacility(customerId))
            .also { parkFacilityState.value = it })?.let { parkFacilityMapper.map(it) }
    }

    suspend fun updateParkFacilityDataForCustomer() {
        val customer =
            flowbirdRepository.accountRepository.getCurrentCustomer() ?: return
        val parkFacilityList = parkFacilityProvider.readParkFacilityList()
        // Matches the id part returned by ParkFacilityIdGrabber against the build-configured
        // value, compared as strings. The first match wins.
        val parkFacilityHardcoded = parkFacilityList.find {
            ParkFacilityIdGrabber(
                it.id
            ).grabParkFacilityIdNumber() == BuildConfig.HARDCODED_PARK_FACILITY.toString()
        }
        // The country is only looked up when no hardcoded park facility is available
        val defaultCustomerParkFacility =  parkFacilityHardcoded  ?: countryRepository.getCountry(true)?.iso?.let { countryIso ->
            parkFacilityList.find {
                // The country code is compared ignoring case, and the first facility in list order
                // wins.
                it.country.equals(countryIso, true)
            }
        }
        // When no facility is found, the customer's fields and the stored facility are left
        // unchanged.
        defaultCustomerParkFacility?.let {
            customer.person.defaultParkFacilityId = it.id
            // The display name is the facility name, a space, then the country, for example
            // "Central" and "FR" give "Central FR".
            customer.person.defaultParkFacilityName = "${it.name} ${it.country}"
            saveParkFacility(customer.customerId, it)
        }
    }
}
