/*
 * Loads parking-map data, account setup steps, bookmark orders, product catalogs and pressure
 * lines through `Rest` calls on `viewModelScope`, and publishes each result or error through a
 * private or internal `MutableLiveData` backing a read-only `LiveData`. Most calls go through
 * `BaseRepository.safeApiCall` and branch on `HttpResult.Success` or `HttpResult.Error`. The map
 * calls in `getPosesGroupAndReservations` do not; they start as `async` jobs. Completion handlers
 * publish each job's map objects as soon as it finishes, and a coroutine then joins the jobs and
 * summarizes both results into `parkingItemsInfo`. Both map handlers write the same
 * `googleMapsObjects` LiveData, each replacing the whole list.
 */
package group.flowbird.mpp.viewModel.parkingmap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.ProductList
import group.flowbird.mpp.model.UserType
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.model.pojo.map.LinesResult
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.model.pojo.map.PosesAndGroupsResult
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ParkFacilityIdGrabber
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

import javax.inject.Inject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

class ParkingMapViewModel @Inject constructor(
  private val repository: FlowbirdRepository,
  private val uiParams: UiParams,
) : ViewModel() {

  /**
   * Observers get the read-only `LiveData`; only the mutable twin is written, here or by module
   * code for the internal ones.
   */
  private val mutableOrderFromBookmark = MutableLiveData<OrderFromBookmarkResponse>()
  val orderCreateFromBookmark: LiveData<OrderFromBookmarkResponse> = mutableOrderFromBookmark

  private val mutableOrderConfirmation = MutableLiveData<OrderWithLambdaStream>()
  val orderConfirmation: LiveData<OrderWithLambdaStream> = mutableOrderConfirmation

  /**
   * Fed by the `HttpResult.Error` branch of both `getCatalog` overloads.
   */
  private val mutableCallError = MutableLiveData<ParkeonApiError>()

  val callError: LiveData<ParkeonApiError> = mutableCallError

  private val mutablePressureLines = MutableLiveData<LinesResult>()
  val pressureLines: LiveData<LinesResult> = mutablePressureLines

  /**
   * Holds poses and lat/lon groups; `publishPosesWithFacilities` and `publishGroupsAndPoses` each
   * assign a fresh list here.
   */
  internal val mutableGoogleMapsObjects = MutableLiveData<ArrayList<BaseGoogleMapObject>>()
  val googleMapsObjects: LiveData<ArrayList<BaseGoogleMapObject>> = mutableGoogleMapsObjects

  private val mutableProductList = MutableLiveData<ProductList>()
  val productList: LiveData<ProductList> = mutableProductList

  private val mutableCurrentCustomer = MutableLiveData<CustomerModel>()
  val currentCustomer: LiveData<CustomerModel> = mutableCurrentCustomer

  private val mutableErrorMessageAccount = MutableLiveData<ParkeonApiError>()
  val errorMessageAccount: LiveData<ParkeonApiError> = mutableErrorMessageAccount

  /**
   * Carries the whole `HttpResult` error, not only its `ParkeonApiError`.
   */
  private val mutableErrorMessageLinesPressure = MutableLiveData<HttpResult<String>>()
  val errorMessageLinesPressure: LiveData<HttpResult<String>> =
      mutableErrorMessageLinesPressure

  /**
   * Receives map-request failures; handlers skip `CancellationException`.
   */
  internal val mutableErrorMapProcesses = MutableLiveData<Throwable>()
  val errorMapProcesses: LiveData<Throwable> = mutableErrorMapProcesses

  private val mutableParkingItemsInfo = MutableLiveData<ParkingItemsInfo>()
  val parkingItemsInfo: LiveData<ParkingItemsInfo> = mutableParkingItemsInfo

  /**
   * Filled by the order-based `getCatalog`, while `productList` is filled by the overload taking
   * explicit ids.
   */
  private val mutableCatalog = MutableLiveData<ProductList>()
  val catalog: LiveData<ProductList> = mutableCatalog

  /**
   * Counts distinct non-null tariff strings among on-street poses: tariffs "A", "B", "A", null
   * give 2. Null input or null `poses` gives 0.
   */
  private fun countTariffs(onStreetItems: PosesAndGroupsResult?): Int {
    val uniqueTariffSet = HashSet<String>()
    onStreetItems?.poses?.forEach { pos ->
      pos.tariff?.let { tariff ->
        uniqueTariffSet.add(tariff)
      }
    }
    return uniqueTariffSet.size
  }

  private fun updateParkingItemsInfo(
    onStreetItems: PosesAndGroupsResult?,
    offStreetItems: PosesAndGroupsResult?,
  ) {
    // Only on-street poses are counted; off-street results affect just the emptiness flag.
    val tariffCount = countTariffs(onStreetItems)
    // true only when neither request returned any group or pos
    val noItemLast24h = onStreetItems?.latLonGroups.isNullOrEmpty() &&
        onStreetItems?.poses.isNullOrEmpty() &&
        offStreetItems?.latLonGroups.isNullOrEmpty() &&
        offStreetItems?.poses.isNullOrEmpty()
    // If both requests failed or were skipped, both arguments are null, so the count is 0 and the
    // flag is true.
    mutableParkingItemsInfo.value = ParkingItemsInfo(
      tariffTypeCount = tariffCount,
      isParkingItemsNullOrEmpty = noItemLast24h,
    )
  }

  /**
   * Registers a handler that runs when the on-street job completes, or at once if it already has.
   * Poses are added before groups.
   */
  private fun publishPosesWithFacilities(
    deferred: Deferred<PosesAndGroupsResult>,
    parkFacilities: List<ParkFacility>,
  ) {
    deferred.invokeOnCompletion { throwable ->
      if (throwable == null) {
        // Safe here because a null `throwable` means the job completed normally.
        val posesAndGroupsResult = deferred.getCompleted()
        val googleMapsObjects = ArrayList<BaseGoogleMapObject>()
        posesAndGroupsResult.poses?.let { posList ->
          posList.forEach { pos ->
            pos.city = parkFacilities.firstOrNull { facility ->
              pos.id.contains(facility.id)
            }?.name
          }
          googleMapsObjects.addAll(posList)
        }
        posesAndGroupsResult.latLonGroups?.let {
          googleMapsObjects.addAll(it)
        }
        mutableGoogleMapsObjects.value = googleMapsObjects
      } else if (throwable !is CancellationException) {
        mutableErrorMapProcesses.value = throwable
      }
    }
  }

  /**
   * Handler for the off-street job: publishes groups first, then poses, with no city lookup.
   */
  private fun publishGroupsAndPoses(deferred: Deferred<PosesAndGroupsResult>) {
    deferred.invokeOnCompletion { throwable ->
      if (throwable == null) {
        val posesAndGroupsResult = deferred.getCompleted()
        val groups = posesAndGroupsResult.latLonGroups ?: emptyList()
        val poses = posesAndGroupsResult.poses ?: emptyList()
        // Both branches publish a list; an empty result still clears the map objects.
        if (groups.isEmpty() && poses.isEmpty()) {
          mutableGoogleMapsObjects.value = ArrayList()
        } else {
          mutableGoogleMapsObjects.value = ArrayList(groups + poses)
        }
      } else if (throwable !is CancellationException) {
        mutableErrorMapProcesses.value = throwable
      }
    }
  }

  /**
   * A success carrying null data publishes nothing; an error goes to `errorMessageAccount`.
   */
  fun getAccountSetupSteps(customerId: String) {
    viewModelScope.launch {
      // rest call
      when (val accountSetupSteps =
        BaseRepository.safeApiCall { Rest.getAccountSetupSteps(customerId) }) {
        is HttpResult.Success -> {
          (accountSetupSteps.data as CustomerModel?)?.let {
            mutableCurrentCustomer.value = it
          }
        }
        is HttpResult.Error -> {
          mutableErrorMessageAccount.value = accountSetupSteps.parkeonApiError
        }
      }
    }
  }

  fun getPosesGroupAndReservations(
    latitude: Double,
    longitude: Double,
    startTime: String,
    endTime: String,
    count: Int,
    distance: Double,
    eventId: Int?,
    parkFacilityCode: Int?,
    language: String?,
    isReservationAvailable: Boolean,
    parkFacilities: List<ParkFacility>,
  ) {
    // `async` starts at once. Because `viewModelScope` uses a `SupervisorJob`, a failure here does
    // not cancel the other request.
    val onStreetItemsDeferred = viewModelScope.async {
      Rest.getLatLonGroupsAndPoses(
        distance = distance,
        latitude = latitude,
        longitude = longitude,
        parkFacilityCode = parkFacilityCode,
        language = language,
      )
    }
    // The off-street request runs only when reservations are available; otherwise it stays null,
    // and both the join and the summary allow for that.
    val offStreetItemsDeferred = if (isReservationAvailable) {
      viewModelScope.async {
        Rest.getReservationItemsWithGroups(
          latitude = latitude,
          longitude = longitude,
          startTime = startTime,
          endTime = endTime,
          count = count,
          distance = distance,
          eventId = eventId,
          parkFacilityCode = parkFacilityCode,
        )
      }
    } else {
      null
    }

    viewModelScope.launch {
      // Handlers are attached before joining, so map objects appear as each request finishes
      // rather than after both.
      publishPosesWithFacilities(
        deferred = onStreetItemsDeferred,
        parkFacilities = parkFacilities,
      )
      if (offStreetItemsDeferred != null) {
        publishGroupsAndPoses(offStreetItemsDeferred)
        // `joinAll` waits without rethrowing job failures, unlike `awaitAll`, so the summary below
        // still runs when a request fails.
        joinAll(onStreetItemsDeferred, offStreetItemsDeferred)
      } else {
        joinAll(onStreetItemsDeferred)
      }

      // Any failure, cancellation included, turns the result into null, which the summary treats
      // as empty.
      val onStreetItems = if (onStreetItemsDeferred.getCompletionExceptionOrNull() == null) {
        onStreetItemsDeferred.getCompleted()
      } else {
        null
      }
      // With no off-street job, `?.` makes the condition true and `getCompleted()` yields null.
      val offStreetItems = if (offStreetItemsDeferred?.getCompletionExceptionOrNull() == null) {
        offStreetItemsDeferred?.getCompleted()
      } else {
        null
      }
      updateParkingItemsInfo(onStreetItems, offStreetItems)
    }
  }

  /**
   * Does nothing, and emits nothing, when there is no current customer or its `login` is null.
   */
  fun orderCreateFromBookmark(bookmark: Bookmark, confirm: Boolean) {
    val customer = repository.accountRepository.currentCustomer
    customer?.apply {
      login?.let { mail ->
        ProgressBarJobUtils.manageProgressbarVisibility(
          viewModelScope.launch {
            val result = BaseRepository.safeApiCall {
              Rest.orderCreateCoroutine(
                mail,
                bookmark.id,
                confirm,
              )
            }
            if (result is HttpResult.Success) {
              if (result.data != null) {
                // The confirmation is stored in the account repository before observers see the
                // response.
                repository.accountRepository.setOrderConfirmation(result.data as ConfirmationModel)
              }
            }
            // Published for both success and error, paired with the bookmark that triggered it.
            mutableOrderFromBookmark.value =
              OrderFromBookmarkResponse(bookmark = bookmark, result = result)
          }
        )
      }
    }
  }

  /**
   * Returns silently without a current order, or when the grabber cannot extract a facility id or
   * a pos number from the area URL. Unlike the overload, it shows no progress bar.
   */
  fun getCatalog(userType: UserType, applicationLanguage: String) {
    viewModelScope.launch {
      val currentOrder = repository.accountRepository.currentOrder as Order?
        ?: return@launch
      val grabber = ParkFacilityIdGrabber(currentOrder.area.pndUrl)
      // Runs before the id extraction, so the status updates even when the catalog request is
      // skipped.
      currentOrder.updateStatus(userType)

      val parkFacilityId = grabber.grabParkFacilityIdNumber() ?: return@launch
      val posNumber = grabber.grabPosNumber() ?: return@launch
      val result = BaseRepository.safeApiCall {
        Rest.getCatalogSuspend(
          facility = parkFacilityId,
          pnd = posNumber,
          userType = userType,
          language = applicationLanguage,
          startTime = null,
          plate = currentOrder.car?.plate,
        )
      }
      when (result) {
        is HttpResult.Success -> {
          (result.data as ProductList?)?.let {
            mutableCatalog.value = it
          }
        }
        is HttpResult.Error -> {
          mutableCallError.value = result.parkeonApiError
        }
      }
    }
  }

  fun getPressureLines(
    southLatitude: Double,
    southLongitude: Double,
    northLatitude: Double,
    northLongitude: Double,
    timeout: Long,
  ) {
    // The two corners bound the area requested from `Rest.getLines`; `timeout` is passed through
    // unchanged.
    viewModelScope.launch {
      val pressureLines = BaseRepository.safeApiCall {
        Rest.getLines(
          southLatitude,
          southLongitude,
          northLatitude,
          northLongitude,
          timeout,
        )
      }

      // A success with null data publishes nothing.
      when (pressureLines) {
        is HttpResult.Success -> {
          (pressureLines.data as LinesResult?)?.let {
            mutablePressureLines.value = it
          }
        }
        is HttpResult.Error -> {
          mutableErrorMessageLinesPressure.value = pressureLines
        }
      }
    }
  }

  fun getCatalog(
    parkFacilityId: String?,
    posNumber: String?,
    userType: UserType,
    applicationLanguage: String?,
    filters: String?,
    plate: String? = null,
  ) {
    // Returns before launching anything, so missing ids produce neither a progress bar nor an
    // error.
    if (parkFacilityId == null || posNumber == null) {
      return
    }
    ProgressBarJobUtils.manageProgressbarVisibility(
      viewModelScope.launch {
        val result = BaseRepository.safeApiCall {
          Rest.getCatalogSuspend(
            facility = parkFacilityId,
            pnd = posNumber,
            userType = userType,
            language = applicationLanguage,
            startTime = null,
            plate = plate,
          )
        }
        when (result) {
          is HttpResult.Success -> {
            (result.data as ProductList?)?.let {
              mutableProductList.value = it
            }
          }
          is HttpResult.Error -> {
            mutableCallError.value = result.parkeonApiError
          }
        }
      }
    )
  }
}
