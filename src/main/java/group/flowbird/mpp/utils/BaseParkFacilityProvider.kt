/*
 * Downloads the park facility list, caches it in a private file with Java serialization, and
 * stores the largest facility radius in preferences. init runs the request in GlobalScope and
 * keeps the Job in loading. On success it saves the list, then calls the callback. Every lookup
 * reads the cached file again, so lookups return nothing until a list has been saved, either by
 * this run or by an earlier one.
 */
package group.flowbird.mpp.utils

import android.content.Context
import android.location.Location
import android.util.Log
import com.google.android.libraries.maps.model.LatLng
import group.flowbird.mpp.analytics.CrashlyticsManager
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.helpers.GoogleMapHelper
import group.flowbird.mpp.model.Area
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import kotlin.math.max

abstract class BaseParkFacilityProvider(
    private val context: Context
) {
    companion object {
        /**
         * Inside the companion object, javaClass is the companion's own class, so the tag is the
         * companion's canonical name.
         */
        private val logTag = javaClass.canonicalName
        const val BIGGEST_SAVED_PARK_FACILITY_RADIUS_KM_PREF_KEY =
            "biggest_park_facility_radius_km_pref_key"
    }

    private fun findBiggestRadius(parkFacilities: List<ParkFacility>): Double {
        // Example: radii 0.5, 2.0 and 1.2 reduce to 2.0, and then max raises the result to the
        // default minimum if 2.0 is below it. On a tie the earlier facility is kept, and an empty
        // list gives the minimum.
        val radius = parkFacilities.reduceOrNull { biggest, next ->
            if (biggest.radius < next.radius) next else biggest
        }?.radius ?: GoogleMapHelper.DEFAULT_MIN_PARK_FACILITY_RADIUS_KM
        return max(radius, GoogleMapHelper.DEFAULT_MIN_PARK_FACILITY_RADIUS_KM)
    }

    private fun storeBiggestRadius(biggestRadius: Double) {
        val editor = context.getParkeonSharedPreference().edit()
        // Saved as a Float, so the Double loses precision; apply writes in the background.
        editor.putFloat(BIGGEST_SAVED_PARK_FACILITY_RADIUS_KM_PREF_KEY, biggestRadius.toFloat())
        editor.apply()
    }

    /**
     * Write the current Park Facilities to cache
     */
    internal fun saveParkFacilities(parkFacilities: List<ParkFacility>) {
        parkFacilities.let {
            // An empty list changes neither the stored radius nor the file, so the earlier cache
            // stays.
            if (it.isNotEmpty()) {
                storeBiggestRadius(findBiggestRadius(it))
                writeParkFacilitiesToFile(it)
            }
        }
    }

    private fun writeParkFacilitiesToFile(parkFacilities: List<ParkFacility>) {
        // Mode 0 is MODE_PRIVATE, so the whole file is replaced. Serialization errors are thrown
        // to the caller.
        context.openFileOutput("com.parkeon-mpp.androidapp.cities", 0).use { fos ->
            ObjectOutputStream(
                fos
            ).use { oos -> oos.writeObject(parkFacilities) }
        }
    }

    interface ParkFacilityCallback {
        fun onInitialized()
        fun onInitializationFailed()
    }

    /**
     * User location matters. If divisions don't overlap (or are not within range, this allows a user to
     * see which division he/she can log onto based on proximity.
     */
    open fun getParkFacilityBeside(userLocation: LatLng?): ParkFacility? {
        val ppfs = readParkFacilityList()
        if (ppfs.isEmpty()) return null
        // Starts with the first cached facility, so a null location returns that entry.
        var result = ppfs[0]
        var minDistance: Int? = null
        userLocation?.let {
            for (f in ppfs) {
                val results = FloatArray(3)
                // distanceBetween puts the distance in metres into results[0], which is truncated
                // to an Int.
                Location.distanceBetween(
                    userLocation.latitude, userLocation.longitude,
                    f.latitude, f.longitude, results
                )
                val dist = results[0].toInt()
                // Because of <=, a tie picks the later facility; distances 1200, 800 and 800
                // choose the third.
                if (minDistance == null || dist <= minDistance) {
                    minDistance = dist
                    result = f
                }
            }
        }
        return result
    }

    fun getParkFacilityByArea(area: Area): ParkFacility? {
        // Returns the first cached facility whose id is contained in area.id, or null if none is.
        return readParkFacilityList().firstOrNull { area.id.contains(it.id) }
    }

    /** The first facility of the current customer's favourite country, or null without one. */
    fun getParkFacilityByFavouriteCountry(repository: FlowbirdRepository): ParkFacility? {
        // Returns before reading the file when there is no current customer or no favourite
        // country; the country match ignores case.
        val country = repository.accountRepository.currentCustomer?.favouriteCountryCode ?: return null
        return readParkFacilityList().firstOrNull { it.country.equals(country, ignoreCase = true) }
    }

    /** The last list request, which the map waits for before it moves to the customer's city. */
    var loading: Job? = null

    /**
     * Call this method to load all needed information
     *
     * @param callback event callback
     */
    @OptIn(DelicateCoroutinesApi::class)
    fun init(callback: ParkFacilityCallback? = null, isReservationsAvailable: Boolean?) {
        // The Job is stored in loading and also handed to the progress bar manager.
        ProgressBarJobUtils.manageProgressbarVisibility(
            GlobalScope.launch {
                // Results other than Success or Error call no callback.
                when (val response =
                    BaseRepository.safeApiCall {
                        Rest.getParkFacilities(
                            isReservationsAvailable
                        )
                    }) {
                    is HttpResult.Success -> {
                        (response.data as List<ParkFacility>?)?.let {
                            saveParkFacilities(it)
                            callback?.onInitialized()
                        }
                    }

                    is HttpResult.Error -> {
                        Log.e(logTag, response.parkeonApiError.rawMessage)
                        // On error the cached file stays as it was.
                        callback?.onInitializationFailed()
                    }

                    else -> {}
                }
            }.also { loading = it }
        )
    }

    /**
     * @return the cached park facilities, or an empty list if they cannot be read
     */
    fun readParkFacilityList(): List<ParkFacility> {
        try {
            // If the file was never written, this throws and the general catch below handles it.
            val fis = context.openFileInput("com.parkeon-mpp.androidapp.cities")
            @Suppress("UNCHECKED_CAST")
            val list = fis.use { ObjectInputStream(it).use { ois -> ois.readObject() as List<ParkFacility> } }
            return list
        } catch (e: NullPointerException) {
            BkLog.e(logTag, "Make sure that ParkFacilityProvider was initialized")
        } catch (e: Exception) {
            BkLog.e(logTag, "Reading file issue", e)
            CrashlyticsManager.report(e)
        }
        // On any failure a new empty list is returned, so callers such as getParkFacilityBeside
        // return null.
        return ArrayList()
    }
}
