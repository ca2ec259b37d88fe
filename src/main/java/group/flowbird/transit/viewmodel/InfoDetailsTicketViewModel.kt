package group.flowbird.transit.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import lordeno.response.model.datablock.BoughtProduct
import group.flowbird.transit.utils.getInfoTicketOptions

class InfoDetailsTicketViewModel: BaseViewModel() {

    // The bought ticket associated with this view model
    private var boughtProduct: BoughtProduct? = null

    private val mutableInfoDetails = MutableLiveData<InfoDetailsData>()
    val infoDetailsLiveData: LiveData<InfoDetailsData> = mutableInfoDetails

    // Converts a BoughtProduct to a InfoDetailsData, extracting the data
    // shown in the ticket's info details
    private fun BoughtProduct.toInfoDetailsData() = InfoDetailsData(
        this.dataBlockInfo?.imageBig,
        this.dataBlockInfo?.label,
        this.dataBlockInfo?.descriptionBig,
        this.getInfoTicketOptions())

    // Initializes this view model
    fun initProduct(boughtProduct: BoughtProduct) {
        this.boughtProduct = boughtProduct
        // Setting value requires the main thread; observers then receive the fields extracted from
        // the product, any of which may be null.
        mutableInfoDetails.value = boughtProduct.toInfoDetailsData()
    }
}
