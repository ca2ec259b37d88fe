/*
 * Adds parking-specific state to ticket details. setProduct stores the bought product through the
 * parent and also publishes its parking options when they are MppParkingSpecificParams.
 * initExtendParking and initStopParking build action data from the current product on demand. Each
 * value reaches observers only through its own read-only LiveData getter.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import lordeno.response.model.datablock.BoughtProduct
import lordeno.response.model.datablock.options.MppParkingSpecificParams

import group.flowbird.mpp.ticketActions.hourly.ExtendTicketActionsData
import group.flowbird.mpp.ticketActions.hourly.StopTicketActionsData
import group.flowbird.transit.utils.createExtendAction
import group.flowbird.transit.utils.createStopAction

class ParkingDetailsTicketViewModel : TicketDetailsViewModel() {
    private val parkingInfoData = MutableLiveData<MppParkingSpecificParams>()

    private val stopTicketActions = MutableLiveData<StopTicketActionsData>()
    private val extendTicketActions = MutableLiveData<ExtendTicketActionsData>()

    fun initExtendParking() {
        // When createExtendAction yields null, the previously published extend data stays and
        // observers get no new value; initStopParking follows the same rule.
        getProduct().createExtendAction()?.let {
            extendTicketActions.value = it
        }
    }

    fun initStopParking() {
        getProduct().createStopAction()?.let {
            stopTicketActions.value = it
        }
    }

    override fun setProduct(product: BoughtProduct) {
        super.setProduct(product)
        // A null anywhere along this chain, or options of any other type, leaves parkingInfoData
        // unchanged from an earlier product.
        product.dataBlock?.dataBlockContent?.dataBlockData?.options?.let {
            when (it) {
                is MppParkingSpecificParams -> {
                    parkingInfoData.value = it
                }
                else -> {}
            }
        }
    }

    fun observeInitExtend(): LiveData<ExtendTicketActionsData> {
        return extendTicketActions
    }

    fun observeInitStop(): LiveData<StopTicketActionsData> {
        return stopTicketActions
    }

    internal fun observeParkingInfoData(): LiveData<MppParkingSpecificParams> {
        return parkingInfoData
    }
}
