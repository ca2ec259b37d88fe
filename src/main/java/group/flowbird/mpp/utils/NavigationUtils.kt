/*
 * Drives the screens that follow a user-type or catalog response and holds download and route
 * helpers. A status list is first narrowed in place to the customer's default user category. When
 * exactly one non-PMR status or one eligible product remains, the code creates a catalog or order
 * request directly; otherwise it opens a list, product or payment fragment and passes the response
 * in a Bundle. Start/stop order calls are enqueued here with the activity as callback, while the
 * catalog and product-order calls are handed back unenqueued. The download helpers queue a
 * DownloadManager request and register a receiver for its completion.
 */
package group.flowbird.mpp.utils

import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.account.AccountRepository
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.dialogs.NavigationAppsDialog
import group.flowbird.mpp.fragments.CircularPaymentFragment
import group.flowbird.mpp.fragments.ProductFragment
import group.flowbird.mpp.fragments.parking.StatusListFragment
import group.flowbird.mpp.model.Area
import group.flowbird.mpp.model.ProductList
import group.flowbird.mpp.model.UserType
import group.flowbird.mpp.model.UserTypes
import group.flowbird.mpp.model.customer.Car
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.pdfDownload.DownloadCompleteReceiver
import group.flowbird.mpp.rest.Rest

import retrofit2.Call
import retrofit2.Callback

object NavigationUtils {

    /**
     * Replaces statusList with the entries whose userCategory equals the customer's default
     * category, e.g. [A(cat1), B(cat2), C(cat1)] with default cat1 becomes [A, C]. With no default
     * category, a null list or no match, the list is left as it was, so filtering never leaves a
     * non-empty list empty.
     */
    private fun filterStatusListByDefaultCategory(
            context: AbstractActivity, statusListTypes: UserTypes?
    ) {
        val customer = context.repository.accountRepository.currentCustomer
        val defaultUserTypeCategory =
                customer?.defaultUserTypeCategory

        if (defaultUserTypeCategory.isNullOrEmpty()) { // no default type
            return
        }

        var filteredList: ArrayList<UserType>? = null

        statusListTypes?.statusList?.let { statusList ->
            filteredList = ArrayList()
            for (type in statusList) {
                if (type.userCategory == defaultUserTypeCategory) {
                    filteredList!!.add(type)
                }
            }
        }

        filteredList?.let {
            if (it.isNotEmpty()) {
                statusListTypes?.statusList = it
            }
        }
    }

    /**
     * Only an AuthenticatedActivity exposes parkFacilityProvider, so any other context, or a null
     * area, yields a null theme.
     */
    private fun getParkFacilityTheme(context: Context, area: Area?): String? {
        if (context !is AuthenticatedActivity) {
            return null
        }

        area?.let {
            val parkFacility = context.parkFacilityProvider.getParkFacilityByArea(it)

            return parkFacility?.theme
        } ?: run {
            return null
        }
    }

    /**
     * Returns the text after the last dot, e.g. "docs/t.pdf" gives "pdf"; split always returns at
     * least one element, so a string without dots comes back whole.
     */
    private fun getLastDotSegment(path: String): String {
        val segments = path.split(".")

        return if (segments.isNotEmpty()) {
            segments[segments.size - 1]
        } else {
            ""
        }
    }

    /**
     * Compares the category resolved from the user type's vehicle category identifier with PMR by
     * reference.
     */
    @JvmStatic
    fun isPmrType(userType: UserType): Boolean {
        return Car.VehicleCategory.getByIdentifier(userType.getVehicleCategory()) === Car.VehicleCategory.PMR
    }

    private fun getOrderTheme(context: Context, order: Order?): String? {
        order?.let {
            return getParkFacilityTheme(context, order.area)
        } ?: run {
            return null
        }
    }

    /**
     * Returns the text after the last slash, e.g. "x/y/t.pdf" gives "t.pdf"; a trailing slash
     * gives an empty name.
     */
    fun getRemoteFileName(path: String): String {
        val segments = path.split("/")

        return segments[segments.size - 1]

    }

    /**
     * Downloads a file from a URL.
     *
     * @param appContext  The app context.
     * @param url         The URL to the file.
     * @param fileName    The local file name.
     * @param loadingMsg  The message to display during the loading process.
     */
    fun downloadFile(appContext: Context, url: String, fileName: String, loadingMsg: String) {
        // normalizeScheme lower-cases the scheme. The file goes to the public Downloads directory
        // under fileName, and the notification is shown while downloading and after completion.
        val uri: Uri = Uri.parse(url)
        val request: DownloadManager.Request = DownloadManager.Request(uri.normalizeScheme())
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setTitle(fileName)
        val downloadId =
                (appContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(
                        request
                )
        // appContext must actually be an AbstractActivity, or the cast throws before the receiver
        // is registered; the receiver gets the id that enqueue returned.
        appContext.registerReceiver(
                DownloadCompleteReceiver(downloadId, appContext as AbstractActivity),
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
        Toast.makeText(appContext, loadingMsg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Checks whether URL is available and if it ends with the extension pdf.
     *
     * @return true URL exists and ends with '.pdf'.
     */
    fun isPdfUrl(url: String): Boolean {
        // The extension match ignores case, so "T.PDF" is accepted, but anything after the
        // extension counts: "t.pdf?x=1" has last segment "pdf?x=1" and is rejected.
        return !TextUtils.isEmpty(url) && getLastDotSegment(url).equals("PDF", ignoreCase = true)
    }

    fun showGoogleMapsWithRouteTo(
            context: FragmentActivity, latitude: Double, longitude: Double,
            navigationMode: NavigationMode = NavigationMode.WALKING
    ) {
        // Opens the navigation-app chooser with the destination and mode, tagged with the dialog's
        // class name; the mode defaults to walking.
        val parkFacilityDialog = NavigationAppsDialog(latitude, longitude, navigationMode)
        parkFacilityDialog.show(
            context.supportFragmentManager, NavigationAppsDialog::class.java.name
        )
    }

    fun startDownloadPdfByUrl(context: AbstractActivity, url: String?) {
        // A null url does nothing. The local name is "<appName>_<server file name>", and the toast
        // reads "<local name> <translated loading message>".
        url?.let {
            val serverFileName = getRemoteFileName(it)
            val appName = context.getString(R.string.appName)
            val localFileName = "${appName}_$serverFileName"
            val loadingStartedMsg = String.format(
                    "%s %s",
                    localFileName,
                    context.getTranslatedString(R.string.parkings_tickets_pdf_loading_started)
            )
            downloadFile(context, it, localFileName, loadingStartedMsg)
        }
    }

    /**
     * toString returns the one-letter key instead of the constant name, so WALKING prints as "w".
     */
    enum class NavigationMode(private val key: String) {
        DRIVING("d"),
        BICYCLING("b"),
        TWO_WHEELER("l"),
        WALKING("w");

        override fun toString(): String {
            return key
        }
    }

    fun treatStartStopStatusList(
            abstractActivity: AbstractActivity, userTypesResponse: UserTypes,
            order: Order?
    ): Call<OrderConfirmationJson>? {

        // An empty status list skips everything and returns null. Because filtering never empties
        // a non-empty list, statuses[0] exists below.
        if (userTypesResponse.statusList.isNotEmpty()) {
            filterStatusListByDefaultCategory(abstractActivity, userTypesResponse)

            val statuses = userTypesResponse.statusList

            // After the non-empty check, size < 2 means exactly one status. A single non-PMR
            // status is ordered at once; several statuses or a PMR one open StatusListFragment
            // with the start/stop flag set.
            if (statuses.size < 2 && !isPmrType(statuses[0])) {
                return enqueueOrderCreate(abstractActivity, statuses[0], order)
            } else {
                abstractActivity.goToFragment(
                        StatusListFragment::class.java.canonicalName, Bundle().apply {
                            putSerializable("status_list_key", userTypesResponse)
                            putBoolean("start_stop_statuses", true)
                        }, false
                )
            }
        }

        return null
    }

    private fun enqueueOrderCreate(
            activity: AbstractActivity, userType: UserType?,
            order: Order?
    ): Call<OrderConfirmationJson>? {

        // Returns null when no order is given. Otherwise the status is applied and the order
        // prepared before the create call, and activity must implement
        // Callback<OrderConfirmationJson> for the cast to succeed.
        order?.let {
            it.updateStatus(userType)
            StartStopOrderUtils.prepareStartStopOrder(order, userType)
            val startStopOrderCall = Rest.orderCreate(order)
            startStopOrderCall.enqueue(activity as Callback<OrderConfirmationJson>)
            return startStopOrderCall
        } // order not found

        return null
    }

    /**
     * Treat the service answer and call the right function depending on the content.
     *
     * @param context         AbstractActivity
     * @param userTypesResponse UserTypesResponse
     * @return Call<ProductList>
     */
    fun treatStatus(
            context: AbstractActivity, userTypesResponse: UserTypes, startDate: String?, order: Order
    ): Call<ProductList>? {
        var call: Call<ProductList>? = null
        // The response start time is applied to the order before any branching, even when the
        // status list is empty.
        order.updateStartTime(userTypesResponse.startTime)

        if (userTypesResponse.statusList.isNotEmpty()) {

            filterStatusListByDefaultCategory(context, userTypesResponse)

            val statuses = userTypesResponse.statusList
            // One non-PMR status fixes the order status and builds a catalog request from the park
            // facility id and pos parsed out of the area's pndUrl; the call is returned without
            // being enqueued.
            if (statuses.size < 2
                    && !isPmrType(statuses[0])
            ) {
                val status: UserType = statuses[0]
                order.updateStatus(status)

                if (!TextUtils.isEmpty(order.area.pndUrl)) {
                    val grabber = ParkFacilityIdGrabber(order.area.pndUrl)
                    val pos = grabber.grabPosNumber()
                    val parkFacilityId = grabber.grabParkFacilityIdNumber()
                    call = Rest.getCatalog(
                            parkFacilityId, pos, status,
                        order.language, startDate, order.car?.plate
                    )
                } else {
                    // Without a pndUrl no catalog can be requested, so a generic API error is
                    // shown and null is returned.
                    context.displayAlertDialog(R.string.general_api_error_message_text)
                }
            } else { // multiple available
                // With several statuses, or a single PMR one, the user picks from
                // StatusListFragment; unlike the start/stop path, no start/stop flag is set.
                context.goToFragment(
                    StatusListFragment::class.java.canonicalName,
                    Bundle().apply {
                        putSerializable(
                                "status_list_key",
                                userTypesResponse
                        )
                    }, false
                )
            }
        }
        return call
    }

    /**
     * Treat the service answers and call the right function depending on the content.
     *
     * @param activity        AbstractActivity
     * @param productList    ProductList
     * @param userTypes UserTypes
     * @param preselectedTime String
     * @param force Boolean
     */
    @JvmOverloads
    fun treatCatalog(
            activity: AbstractActivity,
            productList: ProductList? = null,
            userTypes: UserTypes?,
            repository: AccountRepository,
            preselectedTime: String? = null,
            force: Boolean = false
    ): Call<OrderConfirmationJson>? {

        // a single long term product without pay by advance is ordered directly
        if (productList != null && !productList.hourlyAvailable &&
                        productList.productList != null && productList.productList!!.size == 1 &&
                !productList.payByAdvanceActive
        ) {

            // Direct path, taken only when hourly parking is unavailable, there is exactly one
            // product and no pay-by-advance. A long-term order is built from the repository's
            // current order, which must be present for the cast, and from the current customer,
            // then stored back; the create call carries force and is returned without being
            // enqueued.
            val order = InitUtils.initLTTOrderFromOrder(
                    activity, repository.getCurrentOrder() as Order, repository.getCurrentCustomer()
            )

            productList.productList?.first()?.let { product ->
                order.updateProduct(product)
            }

            order.updateStartTime(userTypes?.startTime)
            repository.setCurrentOrder(order)

            return Rest.orderCreate(order, force)
        }

        // All other cases show a screen, so the statuses are narrowed first and the same, possibly
        // filtered, UserTypes object goes into the bundle.
        filterStatusListByDefaultCategory(activity, userTypes)

        val bundle = Bundle()
        bundle.putSerializable("com.parkeon-mpp.androidapp.product_list_key", productList)
        bundle.putString(
                "com.parkeon-mpp.androidapp.sis_theme",
                getOrderTheme(activity, repository.getCurrentOrder() as Order)
        )
        bundle.putSerializable("status_list_key", userTypes)
        bundle.putString(
                "com.parkeon-mpp.androidapp.payment_means",
                preselectedTime
        )
        // A null productList counts as the max time not being exceeded.
        bundle.putBoolean(
                "ltt_max_time_exceeded",
                productList?.isPayByAdvanceMaxTimeExceeded ?: false
        )

        // ProductFragment is used when a product list exists and either hourly parking is
        // unavailable or its product list is null or non-empty. A null productList, or hourly
        // availability with an empty list, logs the hourly-ticket analytics event and opens
        // CircularPaymentFragment.
        if (productList != null && (!productList.hourlyAvailable
                        || productList.productList == null || productList.productList!!.isNotEmpty())
        ) {
            activity.goToFragment(ProductFragment::class.java.canonicalName, bundle, false)
        } else {
            (activity.applicationContext as ApplicationParkeon).sendGAEvent(
                    activity.getString(R.string.stats_category_conditioned_feature),
                    activity.getString(R.string.stats_action_request),
                    activity.getString(R.string.stats_label_hourly_ticket)
            )
            activity.goToFragment(
                    CircularPaymentFragment::class.java.canonicalName, bundle, false
            )
        }

        // The navigation paths never create a call, so null tells the caller nothing was
        // requested.
        return null
    }
}
