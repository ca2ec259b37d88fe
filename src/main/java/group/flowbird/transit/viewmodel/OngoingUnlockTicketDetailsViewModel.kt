/*
 * Drives an ongoing unlock ticket's screen. A station must be saved with saveStation before
 * extendTime sends anything. The extend-time result reaches observers either as true on the
 * extend-time stream or as an ExtendTimeErrorType on the shared error stream. startNewRide
 * republishes the current product to observers of the start-new-ride stream.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import lordeno.request.command.extendtime.BikeExtendTimeRequestCommand
import lordeno.request.model.UserLocation
import lordeno.response.model.Station
import lordeno.response.model.datablock.BoughtProduct
import group.flowbird.transit.error.ExtendTimeErrorType

class OngoingUnlockTicketDetailsViewModel: TicketDetailsViewModel()  {

    private var station: Station? = null

    private val startNewRideLiveData: MutableLiveData<BoughtProduct> by lazy {
        MutableLiveData<BoughtProduct>()
    }
    private val extendTimeLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    fun extendTime(userLocation: UserLocation? = null) {
        // the request is only submitted once a station has been saved
        station?.let {
            proxy.requestExtendTime(
                BikeExtendTimeRequestCommand(
                    getProduct(),
                    it,
                    userLocation,
                    {
                        // Here it is the request's Boolean result, not the station; a false result
                        // becomes an error without a message.
                        if (it) {
                            extendTimeLiveData.value = it
                        } else {
                            getError.value = ExtendTimeErrorType()
                        }
                    },
                    {
                        // The failure callback passes the throwable's message into the error.
                        getError.value = ExtendTimeErrorType(it.message)
                    }
                )
            )
        }
    }

    fun observeExtendTime(): LiveData<Boolean> {
        return extendTimeLiveData
    }

    fun observeStartNewRide(): LiveData<BoughtProduct> {
        return startNewRideLiveData
    }

    fun startNewRide() {
        startNewRideLiveData.value = getProduct()
    }

    fun saveStation(station: Station) {
        this.station = station
    }
}
