/*
 * Holds one bought ticket for a details screen and turns it into observable values: the product, a
 * progress triple of total and remaining seconds, a list of extra amount entries, and account
 * profile data. setProduct must run before any other method, because every other method reads the
 * product. Whether the account section may be shown depends on a login check that showPersonalInfo
 * runs once. Its result is cached in isLogged, so later calls only toggle visibility. The profile
 * is requested once and then re-emitted from the cached LiveData value.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import lordeno.response.model.Product
import lordeno.response.model.ProfileInfo
import lordeno.response.model.datablock.BoughtProduct
import group.flowbird.transit.delegate.ServiceControlDelegate
import group.flowbird.transit.error.ThirdPartyParamsError
import group.flowbird.transit.utils.AdditionalParamsType
import group.flowbird.transit.utils.DateUtil
import group.flowbird.transit.utils.getAdditionalAmountInfo
import group.flowbird.transit.utils.getRestProgressTime
import group.flowbird.transit.utils.getStartDateUtcFormatted
import group.flowbird.transit.utils.typeOfTicket
import kotlinx.coroutines.launch

open class TicketDetailsViewModel : CreateBasketViewModel() {
    /**
     * Assigned only in setProduct; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var product: BoughtProduct
    /**
     * lazy defers creating the delegate until first use, so proxy is read then rather than during
     * construction.
     */
    private val serviceControlDelegate: ServiceControlDelegate by lazy {
        ServiceControlDelegate(
            proxy
        )
    }
    private var loggedProduct: Product? = null

    private val accountVisibility by lazy { MutableLiveData<Boolean>() }
    private val accountInfo by lazy { MutableLiveData<ProfileInfo>() }
    val productLiveData = MutableLiveData<BoughtProduct>()
    val progressTimeLiveData = MutableLiveData<Triple<Int, Int, Boolean?>>()
    val additionalInfoLiveData = MutableLiveData<List<Pair<AdditionalParamsType, Int>>>()

    // null until the logged-in state of the service has been checked
    private var isLogged: Boolean? = null

    /**
     * Returns null if any link of the data block chain is null.
     */
    private fun getProductEndDate(): String? {
        return product.dataBlock?.dataBlockContent?.dataBlockData?.endDate
    }

    /**
     * Visibility changes are ignored until the login check has set isLogged to true.
     */
    private fun updateAccountVisibility(visibility: Boolean) {
        if (isLogged == true)
            accountVisibility.value = visibility
    }

    // duration of the ticket in seconds
    fun getFullTime() = (DateUtil.parseFullDate(getProductEndDate()) -
            DateUtil.parseFullDate(product.getStartDateUtcFormatted())).div(1000).toInt()

    fun getProduct() = product

    fun getRestProgressTime(): Int {
        return getRestProgressTime(getProductEndDate(), product.getStartDateUtcFormatted())
    }

    fun hideActionForPersonalInfo() = updateAccountVisibility(false)

    fun observeAccountInfo(): LiveData<ProfileInfo> = accountInfo

    fun observeAccountVisibility(): LiveData<Boolean> = accountVisibility

    fun prepareAccountPersonalInfo() {
        // Assigning the cached value again makes LiveData notify observers with it, with no new
        // request.
        if (accountInfo.value != null)
            accountInfo.value = accountInfo.value
        else
            getMediaId { mediaId ->
                viewModelScope.launch {
                    product.dataBlock?.dataBlockContent?.dataBlockData?.let { dataBlockData ->
                        val info = serviceControlDelegate.getProfileInfo(
                            mediaId = mediaId,
                            thirdPartyAdapterId = dataBlockData.thirdPartyAdapterId,
                            operatorId = dataBlockData.operatorId
                        )
                        // A null profile is reported through the shared error LiveData. If the
                        // product has no data block data, nothing is emitted.
                        if (info == null)
                            getError.value = ThirdPartyParamsError()
                        else
                            accountInfo.value = info
                    }
                }
            }
    }

    fun prepareAdditionalInformation() {
        val list = mutableListOf<Pair<AdditionalParamsType, Int>>()
        // The list holds at most one entry and is emitted empty when there is no additional
        // amount.
        product.getAdditionalAmountInfo()?.let { list.add(it) }
        additionalInfoLiveData.value = list
    }

    /**
     * The triple is full seconds, remaining seconds and a flag. The simple branch always emits the
     * two times with a null flag.
     */
    fun prepareDataForInitProgressTime() {
        product.typeOfTicket(
            simpleAbt = {
                progressTimeLiveData.value =
                    Triple(getFullTime(), getRestProgressTime(), null)
            },
            ongoingAbt = {
                progressTimeLiveData.value =
                    if (getFullTime() > getRestProgressTime())
                        Triple(getFullTime(), getRestProgressTime(), null)
                    else
                        Triple(0, 0, false)
            }
        ) {
            // When the full time does not exceed the remaining time, for example 1800 and 1800,
            // this emits (0, 0, false).
            progressTimeLiveData.value =
                if (getFullTime() > getRestProgressTime())
                    Triple(getFullTime(), getRestProgressTime(), null)
                else
                    Triple(0, 0, false)
        }
    }

    /**
     * Stores the product and publishes it to observers.
     */
    open fun setProduct(product: BoughtProduct) {
        this.product = product
        productLiveData.value = product
    }

    fun showPersonalInfo() {
        if (isLogged == null)
            // The first call loads the basket and runs the login check asynchronously. It then
            // shows the account section only if a logged product was found.
            getBasketFromDB { basket ->
                viewModelScope.launch {
                    loggedProduct = serviceControlDelegate.checkServiceIsLogged(basket, product)
                    isLogged = loggedProduct != null
                    accountVisibility.value = isLogged
                }
            }
        else
            updateAccountVisibility(true)
    }
}
